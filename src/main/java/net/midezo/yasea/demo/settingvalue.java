/*
 * Lets the user edit one of five stored setting slots, saving each edit as it is made. onCreate
 * reads the slot number from the launching Intent. It loads that slot's URL, checkbox state,
 * spinner position, bitrate, fps and name from the "Yasea" SharedPreferences, fills the widgets,
 * and then attaches listeners. Each listener writes its one value under the current slot's key and
 * calls apply, so there is no save step and the back button only navigates. Keys are a base name
 * plus the slot digit; any number other than 1 to 4 uses suffix 0.
 */
package net.midezo.yasea.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

public class settingvalue extends Activity {
    /**
     * Checkbox value loaded for the slot; the change listener writes isChecked straight to
     * preferences and never updates this field.
     */
    private Boolean checkboxStatus =false;
    CheckBox shifouxianshizhishideng ;
    EditText rtmpurlvalue ;
    Spinner mfenbianlv ;
    EditText bitratevalue ;
    EditText fpsvalue ;
    EditText moshiname ;
    /**
     * Spinner position index, not an item value; it is stored as an int and restored with
     * setSelection.
     */
    private int fenbianlv=0;
    /**
     * This and fpslv start at 0 and keep it if the slot has no stored value, so a new slot shows
     * "0" in both fields rather than the 1200 and 24 used when a field is emptied.
     */
    private int bitratelv=0;
    private int fpslv=0;
    private String rtmpUrl;
    private String name;
    /**
     * One editor shared by all listeners; each puts its value and then calls apply, which commits
     * that put together with anything still pending on the editor.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences sp ;
    /**
     * Slot suffix for every preference key; it is set once in onCreate and read by every listener.
     */
    private int number = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingvalue);
        rtmpurlvalue = (EditText) findViewById(R.id.rtmpurlvalue);
        shifouxianshizhishideng = (CheckBox)findViewById(R.id.checkBox4);
        ImageView back1 = (ImageView) findViewById(R.id.back1);
        mfenbianlv = (Spinner) findViewById(R.id.fenbianlv) ;
        bitratevalue = (EditText) findViewById(R.id.bitvalue) ;
        fpsvalue =  (EditText) findViewById(R.id.fpsvalue) ;
        sp = getSharedPreferences("Yasea", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        // A missing extra gives 0, which the chain below treats like any value outside 1 to 4:
        // number 7 reads "rtmpUrl0" and the other 0 keys.
        number = intent.getIntExtra("number", 0);
        moshiname = (EditText) findViewById(R.id.moshimingcheng) ;
        // Each branch reads the same six keys with a different digit; the current field values
        // (null or 0 at this point) serve as defaults when a key is absent.
        if(number == 1){
            rtmpUrl = sp.getString("rtmpUrl1", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus1", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv1", fenbianlv);
            bitratelv = sp.getInt("bitratelv1", bitratelv);
            fpslv = sp.getInt("fpslv1", fpslv);
            name = sp.getString("moshimingzi1", name);
        }else if (number == 2){
            rtmpUrl = sp.getString("rtmpUrl2", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus2", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv2", fenbianlv);
            bitratelv = sp.getInt("bitratelv2", bitratelv);
            fpslv = sp.getInt("fpslv2", fpslv);
            name = sp.getString("moshimingzi2", name);
        }else if (number == 3){
            rtmpUrl = sp.getString("rtmpUrl3", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus3", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv3", fenbianlv);
            bitratelv = sp.getInt("bitratelv3", bitratelv);
            fpslv = sp.getInt("fpslv3", fpslv);
            name = sp.getString("moshimingzi3", name);
        }else if (number == 4){
            rtmpUrl = sp.getString("rtmpUrl4", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus4", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv4", fenbianlv);
            bitratelv = sp.getInt("bitratelv4", bitratelv);
            fpslv = sp.getInt("fpslv4", fpslv);
            name = sp.getString("moshimingzi4", name);
        }else {
            rtmpUrl = sp.getString("rtmpUrl0", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus0", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv0", fenbianlv);
            bitratelv = sp.getInt("bitratelv0", bitratelv);
            fpslv = sp.getInt("fpslv0", fpslv);
            name = sp.getString("moshimingzi0", name);
        }
        // The widgets are filled before the text and checkbox listeners are attached, so these
        // setText and setChecked calls do not write anything back to preferences.
        rtmpurlvalue.setText(rtmpUrl);
        shifouxianshizhishideng.setChecked(checkboxStatus);
        mfenbianlv.setSelection(fenbianlv);
        bitratevalue.setText(String.valueOf(bitratelv));
        fpsvalue.setText(String.valueOf(fpslv));
        moshiname.setText(name);
        // Every edit has already been applied, so leaving needs no save step; the activity opens
        // settingfirstvalue and finishes itself.
        back1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(settingvalue.this, settingfirstvalue.class);
                startActivity(intent);
                finish();

            }
        });
        moshiname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so the name is rewritten to preferences
                // on each keystroke.
                name = moshiname.getText().toString();
                if(number == 1){
                    editor.putString("moshimingzi1", name);
                }else if (number  == 2){
                    editor.putString("moshimingzi2", name);
                }else if (number == 3){
                    editor.putString("moshimingzi3", name);
                }else if (number == 4){
                    editor.putString("moshimingzi4", name);
                }else {
                    editor.putString("moshimingzi0", name);
                }
                editor.apply();
            }
        });
        rtmpurlvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The URL is stored exactly as typed, with no trimming or checking, under the
                // current slot's key.
                rtmpUrl = rtmpurlvalue.getText().toString();
                if(number == 1){
                    editor.putString("rtmpUrl1", rtmpUrl);
                }else if (number  == 2){
                    editor.putString("rtmpUrl2", rtmpUrl);
                }else if (number == 3){
                    editor.putString("rtmpUrl3", rtmpUrl);
                }else if (number == 4){
                    editor.putString("rtmpUrl4", rtmpUrl);
                }else {
                    editor.putString("rtmpUrl0", rtmpUrl);
                }
                editor.apply();
            }
        });
        bitratevalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke stores a value. Typing 3000 stores 125 after "3" and after "30"
                // (both raised to the minimum), then 300, then 3000. The field text is never
                // rewritten, so it can show 50 while 125 is stored.
                String text = bitratevalue.getText().toString() ;
                // An emptied field stores 1200 directly, since there is nothing to parse or clamp.
                if("".equals(text)){
                    bitratelv = 1200 ;
                }else{
                    int bit;
                    try {
                        bit = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // The field takes digits only, so this is a number too big for an int.
                        bit = Integer.MAX_VALUE;
                    }
                    // Clamp to 125..4000: 5000 becomes 4000, and the overflow case above,
                    // Integer.MAX_VALUE, also lands on 4000.
                    if(bit > 4000){
                        bit = 4000;
                    }else if(bit < 125){
                        bit = 125;
                    }
                    bitratelv = bit;
                }
                // Same slot dispatch as the other listeners: numbers 1 to 4 pick their own key and
                // anything else writes bitratelv0.
                if(number == 1){
                    editor.putInt("bitratelv1", bitratelv);
                }else if (number  == 2){
                    editor.putInt("bitratelv2", bitratelv);
                }else if (number == 3){
                    editor.putInt("bitratelv3", bitratelv);
                }else if (number == 4){
                    editor.putInt("bitratelv4", bitratelv);
                }else {
                    editor.putInt("bitratelv0", bitratelv);
                }
                editor.apply();
            }
        });
        fpsvalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = fpsvalue.getText().toString() ;
                // An emptied field stores 24 directly, skipping parsing and clamping.
                if("".equals(text)){
                    fpslv = 24 ;
                }else{
                    int fps;
                    try {
                        fps = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // The field takes digits only, so this is a number too big for an int.
                        fps = Integer.MAX_VALUE;
                    }
                    // Clamp to 1..60: 0 becomes 1, 120 becomes 60, and an overflowing entry ends
                    // at 60. As with bitrate, the shown text is left as typed.
                    if(fps > 60){
                        fps = 60;
                    }else if(fps < 1){
                        fps = 1;
                    }
                    fpslv = fps;
                }
                if(number == 1){
                    editor.putInt("fpslv1", fpslv);
                }else if (number  == 2){
                    editor.putInt("fpslv2", fpslv);
                }else if (number == 3){
                    editor.putInt("fpslv3", fpslv);
                }else if (number == 4){
                    editor.putInt("fpslv4", fpslv);
                }else {
                    editor.putInt("fpslv0", fpslv);
                }
                editor.apply();
            }
        });
        // onNothingSelected writes nothing, so the last stored position stays in preferences.
        mfenbianlv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The index, not the item, is stored, because onCreate passes the stored value
                // straight to setSelection.
                fenbianlv = mfenbianlv.getSelectedItemPosition();
                if(number == 1){
                    editor.putInt("fenbianlv1", fenbianlv);
                }else if (number  == 2){
                    editor.putInt("fenbianlv2", fenbianlv);
                }else if (number == 3){
                    editor.putInt("fenbianlv3", fenbianlv);
                }else if (number == 4){
                    editor.putInt("fenbianlv4", fenbianlv);
                }else {
                    editor.putInt("fenbianlv0", fenbianlv);
                }
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        shifouxianshizhishideng.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                                               @Override
                                                               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                   // isChecked is written directly; checkboxStatus is
                                                                   // only used to set the initial checked state in
                                                                   // onCreate.
                                                                   if(number == 1){
                                                                       editor.putBoolean("checkboxStatus1", isChecked);
                                                                   }else if (number  == 2){
                                                                       editor.putBoolean("checkboxStatus2",isChecked);
                                                                   }else if (number == 3){
                                                                       editor.putBoolean("checkboxStatus3", isChecked);
                                                                   }else if (number == 4){
                                                                       editor.putBoolean("checkboxStatus4", isChecked);
                                                                   }else {
                                                                       editor.putBoolean("checkboxStatus0", isChecked);
                                                                   }
                                                                   editor.apply();
                                                               }
                                                           }
        );
    }
}
