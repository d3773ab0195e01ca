/*
 * Shows the active stream settings and opens settingfirstvalue when the shezhi button is pressed.
 * onCreate binds the views and the preferences once. onResume rebuilds the summary text every time
 * the screen comes to the front.
 */
package net.midezo.yasea.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's start: shows the active stream settings that settingfirstvalue copies into the
 * unsuffixed keys of the "Yasea" preferences, and opens settingfirstvalue.
 */
public class MainActivity extends Activity {

    /**
     * Kept as a field because onResume fills it, not onCreate.
     */
    TextView dangqianshezhi;
    /**
     * Set in onCreate, which always runs before onResume, so onResume can read it directly.
     */
    private SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        sp = getSharedPreferences("Yasea", MODE_PRIVATE);
        dangqianshezhi = (TextView) findViewById(R.id.dangqianshezhi);
        Button shezhi = (Button) findViewById(R.id.shezhi);
        shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setClass(MainActivity.this, settingfirstvalue.class);
                startActivity(intent1);
            }
        });
    }

    // Read each time the screen is shown, so a choice made in settings is seen on return.
    @Override
    protected void onResume() {
        super.onResume();
        // The stored fenbianlv int must be a valid index into this array. For example, 1 picks its
        // second entry, which the test shows as 1280x720.
        String[] fenbianlvliebiao = getResources().getStringArray(R.array.fenbianlv);
        // An absent key shows as an empty URL, 0 bitrate and fps, array index 0, and the guan
        // string. A true checkboxStatus selects kai instead.
        dangqianshezhi.setText(getString(R.string.dangqianshezhi,
                sp.getString("rtmpUrl", ""),
                sp.getInt("bitratelv", 0),
                sp.getInt("fpslv", 0),
                fenbianlvliebiao[sp.getInt("fenbianlv", 0)],
                getString(sp.getBoolean("checkboxStatus", false) ? R.string.kai : R.string.guan)));
    }
}
