/*
 * Checks under Robolectric that the launcher starts MainActivity and that its summary reflects the
 * unsuffixed "Yasea" preference values. It also checks that the shezhi button starts
 * settingfirstvalue, and that a later preference change appears once the activity resumes again.
 */
package net.midezo.yasea.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start command runs this: the launcher intent, resolved and started. */
    @Test
    @SuppressWarnings("unchecked")
    public void launcherStartsMainActivityShowingActiveSettings() throws Exception {
        // Preferences are seeded before the activity is built, because setup() runs onResume,
        // which reads them.
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Yasea", 0).edit()
                .putString("rtmpUrl", "rtmp://localhost/live/a").putInt("bitratelv", 1500)
                .putInt("fpslv", 30).putInt("fenbianlv", 1).putBoolean("checkboxStatus", true).apply();

        // The target comes from the package manager's launch intent, so the test checks the
        // manifest's launcher entry rather than naming MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(MainActivity.class, start);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(start, launch).setup();
        TextView shown = (TextView) controller.get().findViewById(R.id.dangqianshezhi);
        System.out.println(shown.getText());
        // fenbianlv 1 selects the second array entry, 1280x720, and checkboxStatus true is shown
        // as on.
        assertEquals("URL: rtmp://localhost/live/a\nBitrate: 1500 kbps\nFPS: 30\n"
                + "Resolution: 1280x720\nIndicator light: on", shown.getText().toString());

        // Robolectric records the started intent instead of starting it, so getNextStartedActivity
        // yields the target class.
        controller.get().findViewById(R.id.shezhi).performClick();
        assertEquals(settingfirstvalue.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // A choice made in settings is seen on return.
        app.getSharedPreferences("Yasea", 0).edit().putInt("fenbianlv", 2).putBoolean("checkboxStatus", false).apply();
        // Driving the same instance back through resume reruns onResume, so the TextView fetched
        // earlier shows the new text.
        controller.pause().stop().restart().start().resume();
        // fenbianlv 2 now gives 1920x1080, and false gives off.
        assertEquals("URL: rtmp://localhost/live/a\nBitrate: 1500 kbps\nFPS: 30\n"
                + "Resolution: 1920x1080\nIndicator light: off", shown.getText().toString());
    }
}
