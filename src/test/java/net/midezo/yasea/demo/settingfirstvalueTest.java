/*
 * Checks under Robolectric how settingfirstvalue turns five numbered preference slots into the
 * active, unsuffixed settings. storeSlots fills slots 0 to 4 before every test with values derived
 * from the slot number. assertActiveIsSlot recomputes those same values and compares them with the
 * unsuffixed keys. The tests cover choosing a mode, the typed-URL mode, the restoring of choices
 * in a fresh instance, and the buttons that leave the screen.
 */
package net.midezo.yasea.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class settingfirstvalueTest {

    /**
     * Radio button ids in slot order, so MOSHI[n] is the button whose label and values come from
     * slot n.
     */
    private static final int[] MOSHI = {R.id.moshiyi, R.id.moshier, R.id.moshisan, R.id.moshisi, R.id.moshiwu};
    private SharedPreferences sp;

    @Before
    public void storeSlots() {
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("Yasea", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Slot n gets a URL ending in n, bitrate 1000+n, fps 20+n, fenbianlv n%3, checkbox true
        // for odd n, and the name "Mode n". For example, slot 2 holds 1002, 22, 2 and false.
        for (int n = 0; n < 5; n++) {
            editor.putString("rtmpUrl" + n, "rtmp://localhost/live/" + n).putInt("bitratelv" + n, 1000 + n)
                    .putInt("fpslv" + n, 20 + n).putInt("fenbianlv" + n, n % 3)
                    .putBoolean("checkboxStatus" + n, n % 2 == 1).putString("moshimingzi" + n, "Mode " + n);
        }
        // apply() updates the in-memory store at once, so the activity built next reads these
        // values.
        editor.apply();
    }

    private settingfirstvalue open() {
        // Each call builds a new instance through setup(), so anything it shows must come from the
        // stored preferences.
        return Robolectric.buildActivity(settingfirstvalue.class).setup().get();
    }

    private void assertActiveIsSlot(int n) {
        assertEquals("rtmp://localhost/live/" + n, sp.getString("rtmpUrl", null));
        assertEquals(1000 + n, sp.getInt("bitratelv", -1));
        assertEquals(20 + n, sp.getInt("fpslv", -1));
        assertEquals(n % 3, sp.getInt("fenbianlv", -1));
        // The default is the opposite of the expected value, so a missing key fails rather than
        // passing by chance.
        assertEquals(n % 2 == 1, sp.getBoolean("checkboxStatus", n % 2 == 0));
    }

    @Test
    public void choosingAModeCopiesItsSlotAndIsRestored() {
        settingfirstvalue screen = open();
        for (int n = 0; n < 5; n++) {
            assertEquals("Mode " + n, ((RadioButton) screen.findViewById(MOSHI[n])).getText().toString());
        }
        // With no mode chosen yet, opening the screen already makes slot 0 active.
        assertActiveIsSlot(0);

        // Clicking the third mode copies slot 2 into the active keys and stores its position 2 as
        // moshiradioCheckID.
        screen.findViewById(R.id.moshisan).performClick();
        assertActiveIsSlot(2);
        assertEquals(2, sp.getInt("moshiradioCheckID", -1));

        screen = open();
        // A fresh instance restores the checked mode from moshiradioCheckID and checks rg1first in
        // radioGroupfirst.
        assertEquals(R.id.moshisan, ((RadioGroup) screen.findViewById(R.id.jutimoshi)).getCheckedRadioButtonId());
        assertEquals(R.id.rg1first, ((RadioGroup) screen.findViewById(R.id.radioGroupfirst)).getCheckedRadioButtonId());
    }

    @Test
    public void urlModeFollowsTheTypedUrlUntilAModeIsPicked() {
        settingfirstvalue screen = open();
        EditText url = (EditText) screen.findViewById(R.id.zhishidengURLfirst);
        // Typing is saved to rtmpUrlzhishideng at once, while rtmpUrl keeps slot 0's URL until
        // rg2first is chosen.
        url.setText("rtmp://localhost/typed/1");
        assertEquals("rtmp://localhost/typed/1", sp.getString("rtmpUrlzhishideng", null));
        assertEquals("rtmp://localhost/live/0", sp.getString("rtmpUrl", null));

        // Choosing rg2first stores radioCheckID 1 and copies the typed URL into rtmpUrl. After
        // that, further typing updates both keys.
        screen.findViewById(R.id.rg2first).performClick();
        assertEquals(1, sp.getInt("radioCheckID", -1));
        assertEquals("rtmp://localhost/typed/1", sp.getString("rtmpUrl", null));
        url.setText("rtmp://localhost/typed/2");
        assertEquals("rtmp://localhost/typed/2", sp.getString("rtmpUrl", null));
        assertEquals("rtmp://localhost/typed/2", sp.getString("rtmpUrlzhishideng", null));

        screen = open();
        RadioGroup moshixuanze = (RadioGroup) screen.findViewById(R.id.radioGroupfirst);
        // The typed-URL choice and its text both survive into a new instance.
        assertEquals(R.id.rg2first, moshixuanze.getCheckedRadioButtonId());
        assertEquals("rtmp://localhost/typed/2",
                ((EditText) screen.findViewById(R.id.zhishidengURLfirst)).getText().toString());

        // Picking a mode afterwards switches the group back to rg1first, stores radioCheckID 0 and
        // copies all of slot 1.
        screen.findViewById(R.id.moshier).performClick();
        assertEquals(R.id.rg1first, moshixuanze.getCheckedRadioButtonId());
        assertEquals(0, sp.getInt("radioCheckID", -1));
        assertActiveIsSlot(1);
    }

    @Test
    public void editButtonsOpenTheirSlotAndBackOpensTheMainScreen() {
        int[] sheding = {R.id.sheding1, R.id.sheding2, R.id.sheding3, R.id.sheding4, R.id.sheding5};
        // Edit button n must start settingvalue with the extra number n and finish this screen. A
        // fresh instance is built for each button because the previous one is finishing.
        for (int n = 0; n < 5; n++) {
            settingfirstvalue screen = open();
            screen.findViewById(sheding[n]).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(settingvalue.class.getName(), next.getComponent().getClassName());
            assertEquals(n, next.getIntExtra("number", -1));
            assertTrue(screen.isFinishing());
        }
        settingfirstvalue screen = open();
        // The back button starts MainActivity and also finishes this screen.
        screen.findViewById(R.id.back1first).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
