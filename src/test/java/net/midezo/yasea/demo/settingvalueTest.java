/*
 * Checks under Robolectric that settingvalue edits the slot named by the number extra, saving each
 * field to its suffixed key as soon as it changes. One test saves and reloads every field of slot
 * 2. One traces the bitrate and fps limits. One shows that an absent or out-of-range number falls
 * back to slot 0.
 */
package net.midezo.yasea.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class settingvalueTest {

    /**
     * JUnit makes a new test instance per method, so this reads the store of the current test's
     * application.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("Yasea", 0);

    private settingvalue open(Intent intent) {
        return Robolectric.buildActivity(settingvalue.class, intent).setup().get();
    }

    private settingvalue openSlot(int number) {
        // The slot index travels as the int extra "number", which becomes the key suffix, e.g. 2
        // gives moshimingzi2.
        return open(new Intent(RuntimeEnvironment.getApplication(), settingvalue.class).putExtra("number", number));
    }

    private static String text(settingvalue screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void editsAreSavedToTheSlotAndShownAgain() {
        settingvalue screen = openSlot(2);
        ((EditText) screen.findViewById(R.id.moshimingcheng)).setText("Night");
        ((EditText) screen.findViewById(R.id.rtmpurlvalue)).setText("rtmp://localhost/live/night");
        ((Spinner) screen.findViewById(R.id.fenbianlv)).setSelection(2);
        // Draining the main looper lets the spinner's selection callback run before the next
        // fields change and the asserts read fenbianlv2.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.bitvalue)).setText("1500");
        ((EditText) screen.findViewById(R.id.fpsvalue)).setText("30");
        // A click toggles the checkbox, and the test expects it to end up checked.
        screen.findViewById(R.id.checkBox4).performClick();

        // No save step runs: each value is already in slot 2's keys. For example, spinner position
        // 2 stores fenbianlv2 = 2.
        assertEquals("Night", sp.getString("moshimingzi2", null));
        assertEquals("rtmp://localhost/live/night", sp.getString("rtmpUrl2", null));
        assertEquals(2, sp.getInt("fenbianlv2", -1));
        assertEquals(1500, sp.getInt("bitratelv2", -1));
        assertEquals(30, sp.getInt("fpslv2", -1));
        assertTrue(sp.getBoolean("checkboxStatus2", false));

        screen = openSlot(2);
        assertEquals("Night", text(screen, R.id.moshimingcheng));
        assertEquals("rtmp://localhost/live/night", text(screen, R.id.rtmpurlvalue));
        // The restored position 2 shows the spinner entry 1920x1080.
        assertEquals("1920x1080", ((Spinner) screen.findViewById(R.id.fenbianlv)).getSelectedItem());
        assertEquals("1500", text(screen, R.id.bitvalue));
        assertEquals("30", text(screen, R.id.fpsvalue));
        assertTrue(((CheckBox) screen.findViewById(R.id.checkBox4)).isChecked());

        screen.findViewById(R.id.back1).performClick();
        assertEquals(settingfirstvalue.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bitrateAndFpsAreClampedAndEmptyFieldsStoreDefaults() {
        settingvalue screen = openSlot(3);
        EditText bit = (EditText) screen.findViewById(R.id.bitvalue);
        EditText fps = (EditText) screen.findViewById(R.id.fpsvalue);
        // Each row holds bitrate input, expected bitrate, fps input and expected fps. Bitrate is
        // held to 125–4000 and fps to 1–60, and empty text stores 1200 and 24. An eleven-digit
        // number, too large for an int, still stores the upper limit.
        String[][] cases = {{"5000", "4000", "90", "60"}, {"50", "125", "0", "1"}, {"", "1200", "", "24"},
                {"99999999999", "4000", "99999999999", "60"}};
        for (String[] c : cases) {
            bit.setText(c[0]);
            fps.setText(c[2]);
            // The input text is the assertion message, so a failing row names its own case.
            assertEquals(c[0], Integer.parseInt(c[1]), sp.getInt("bitratelv3", -1));
            assertEquals(c[2], Integer.parseInt(c[3]), sp.getInt("fpslv3", -1));
        }
    }

    @Test
    public void missingOrOutOfRangeNumberUsesSlotZero() {
        sp.edit().putString("moshimingzi0", "Zero").apply();
        // An intent with no number extra opens slot 0 and shows its stored name.
        assertEquals("Zero", text(open(new Intent()), R.id.moshimingcheng));

        // 7 is past the five slots, so this also falls back to slot 0, and its edits go to slot
        // 0's keys.
        settingvalue screen = openSlot(7);
        assertEquals("Zero", text(screen, R.id.moshimingcheng));
        ((EditText) screen.findViewById(R.id.bitvalue)).setText("300");
        assertEquals(300, sp.getInt("bitratelv0", -1));
    }
}
