/*
 * An Android settings screen that picks which saved streaming profile feeds the unsuffixed
 * "active" keys in the "Yasea" SharedPreferences. One radio group chooses the source of the active
 * RTMP URL: either the URL typed into a text field, or one of five per-mode profiles. A second
 * radio group picks the mode, labelled with names saved under moshimingzi0–moshimingzi4. The
 * processmoshi method copies the picked mode's suffixed keys (rtmpUrlN, checkboxStatusN,
 * fenbianlvN, bitratelvN, fpslvN) into the active keys. The five edit buttons open settingvalue
 * with the mode index, and the back button returns to MainActivity; both finish this screen.
 */
package net.midezo.yasea.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class settingfirstvalue extends Activity {


    RadioButton jutimoshimingzi1;
    RadioButton jutimoshimingzi2;
    RadioButton jutimoshimingzi3;
    RadioButton jutimoshimingzi4;
    RadioButton jutimoshimingzi5;
    RadioGroup jutimoshi;
    RadioGroup moshixuanze;

    private SharedPreferences sp;
    /**
     * 1 when rg2first is checked, meaning the active rtmpUrl comes from the text field; any other
     * value is treated as rg1first, meaning it comes from the chosen mode.
     */
    private int radioCheckID=0;
    /**
     * Index 0–4 of the checked mode button, and also the suffix of the per-mode keys that
     * processmoshi reads.
     */
    private int moshiradioCheckID=0;
    /**
     * One editor is shared by every handler; each handler queues its puts and then calls apply.
     */
    SharedPreferences.Editor editor;
    EditText rtmpurlvaluezhishideng;
    /**
     * Mirrors the text field and is saved under "rtmpUrlzhishideng"; it is null if that key was
     * never written.
     */
    private String rtmpUrlzhishideng;
    private String rtmpUrl;
    private Boolean checkboxStatus=false;
    /**
     * Holders for the per-mode values that processmoshi loads and republishes under the unsuffixed
     * keys.
     */
    private int fenbianlv=0;
    private int bitratelv=0;
    private int fpslv=0;

    /**
     * Each field's number is one above its key's suffix, so moshimingzi1 is read from key
     * "moshimingzi0".
     */
    private String moshimingzi1;
    private String moshimingzi2;
    private String moshimingzi3;
    private String moshimingzi4;
    private String moshimingzi5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingfirstvalue);

        moshixuanze=(RadioGroup) findViewById(R.id.radioGroupfirst);
        jutimoshi=(RadioGroup) findViewById(R.id.jutimoshi);

         sp = getSharedPreferences("Yasea",
                MODE_PRIVATE);
         editor = sp.edit();
        // Both IDs default to 0 when never saved, which selects rg1first and the first mode.
        radioCheckID = sp.getInt("radioCheckID", radioCheckID);
        moshiradioCheckID = sp.getInt("moshiradioCheckID", moshiradioCheckID);


        ImageView back1=(ImageView) findViewById(R.id.back1first);
        rtmpurlvaluezhishideng = (EditText) findViewById(R.id.zhishidengURLfirst);
        rtmpUrlzhishideng = sp.getString("rtmpUrlzhishideng", rtmpUrlzhishideng);
        rtmpurlvaluezhishideng.setText(rtmpUrlzhishideng);

        moshimingzi1= sp.getString("moshimingzi0", moshimingzi1);
        moshimingzi2 = sp.getString("moshimingzi1", moshimingzi2);
        moshimingzi3 = sp.getString("moshimingzi2", moshimingzi3);
        moshimingzi4 = sp.getString("moshimingzi3", moshimingzi4);
        moshimingzi5 = sp.getString("moshimingzi4", moshimingzi5);

        jutimoshimingzi1=(RadioButton)findViewById(R.id.moshiyi);
        jutimoshimingzi1.setText(moshimingzi1);
        jutimoshimingzi2=(RadioButton)findViewById(R.id.moshier);
        jutimoshimingzi2.setText(moshimingzi2);
        jutimoshimingzi3=(RadioButton) findViewById(R.id.moshisan);
        jutimoshimingzi3.setText(moshimingzi3);
        jutimoshimingzi4=(RadioButton) findViewById(R.id.moshisi);
        jutimoshimingzi4.setText(moshimingzi4);
        jutimoshimingzi5=(RadioButton)findViewById(R.id.moshiwu);
        jutimoshimingzi5.setText(moshimingzi5);

        Button sheding1=(Button) findViewById(R.id.sheding1);
        Button sheding2=(Button) findViewById(R.id.sheding2);
        Button sheding3=(Button) findViewById(R.id.sheding3);
        Button sheding4=(Button) findViewById(R.id.sheding4);
        Button sheding5=(Button) findViewById(R.id.sheding5);

        // IDs 1–4 select the second to fifth mode buttons, and 0 or any other value falls to the
        // first. Both groups are checked here before their listeners are attached, so restoring
        // the saved state does not fire them.
        if(moshiradioCheckID==1){
            jutimoshi.check(R.id.moshier);
        }
        else if (moshiradioCheckID==2){
            jutimoshi.check(R.id.moshisan);
        }
        else if (moshiradioCheckID==3){
            jutimoshi.check(R.id.moshisi);
        }
        else if (moshiradioCheckID==4){
            jutimoshi.check(R.id.moshiwu);
        }
        else {
            jutimoshi.check(R.id.moshiyi);
        }

        // Each time the screen opens, the active keys are rebuilt from the stored ones. With
        // rg2first, only rtmpUrl is overwritten, using the text-field URL. Otherwise processmoshi
        // republishes all five values of the selected mode.
        if (radioCheckID==1){

            moshixuanze.check(R.id.rg2first);
            editor.putString("rtmpUrl", rtmpUrlzhishideng);
            editor.apply();
        }else{
            moshixuanze.check(R.id.rg1first);
            processmoshi();
        }
        // The watcher is added after the saved URL is put into the field, so restoring it does not
        // write it back.
        rtmpurlvaluezhishideng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit saves the whole field text. The active rtmpUrl follows the edit only
                // while rg2first is checked.
                rtmpUrlzhishideng= rtmpurlvaluezhishideng.getText().toString();
                editor.putString("rtmpUrlzhishideng", rtmpUrlzhishideng);
                if (radioCheckID==1){
                    editor.putString("rtmpUrl", rtmpUrlzhishideng);}
                editor.apply();
            }
        });
        moshixuanze.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (group.getCheckedRadioButtonId() == R.id.rg2first) {
                        radioCheckID = 1;
                        editor.putInt("radioCheckID", radioCheckID);
                        // Only the URL is switched to the text field. The active bitrate, fps,
                        // resolution and checkbox keys keep whatever processmoshi last wrote.
                        editor.putString("rtmpUrl", rtmpUrlzhishideng);
                } else {
                        radioCheckID = 0;
                        editor.putInt("radioCheckID", radioCheckID);
                        // Returning to rg1first republishes the selected mode's profile, which
                        // replaces the text-field URL in rtmpUrl.
                        processmoshi();
                }
                editor.apply();
            }
        });

        // Picking any mode also forces the source group back to rg1first, because a mode's profile
        // is meaningless while the text-field URL is active.
        jutimoshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.moshier) {
                    moshiradioCheckID=1;
                } else if (radioButtonId == R.id.moshisan) {
                    moshiradioCheckID=2;
                } else if (radioButtonId == R.id.moshisi) {
                    moshiradioCheckID=3;
                } else if (radioButtonId == R.id.moshiwu) {
                    moshiradioCheckID=4;
                } else {
                    moshiradioCheckID=0;
                }

                // This put has no apply of its own. It is committed by the apply inside
                // processmoshi, which both branches below call.
                editor.putInt("moshiradioCheckID", moshiradioCheckID);
                if (radioCheckID==1){
                    // This check runs the moshixuanze listener, which is already registered. That
                    // listener sets radioCheckID to 0 and calls processmoshi, and the next lines
                    // do the same again with the same outcome.
                    moshixuanze.check(R.id.rg1first);
                    radioCheckID = 0;
                    editor.putInt("radioCheckID", radioCheckID);
                    processmoshi();


                }
                else {
                    processmoshi();
                }

            }
        });
//back1 按钮
        back1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent1=new Intent();
                // The screen is finished after starting MainActivity, so it is not left underneath
                // it.
                intent1.setClass(settingfirstvalue.this,MainActivity.class);
                startActivity(intent1);
                finish();
            }
        });
//模式一设置
        sheding1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent1=new Intent();
                intent1.setClass(settingfirstvalue.this,settingvalue.class);
                // The "number" extra, 0 to 4 across the five buttons, equals the key suffixes used
                // here for mode names and per-mode values.
                intent1.putExtra("number",0);
                startActivity(intent1);
                finish();

            }
        });
//模式二设置
        sheding2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent();
                intent1.setClass(settingfirstvalue.this,settingvalue.class);
                intent1.putExtra("number",1);
                startActivity(intent1);
                finish();
            }
        });
        //模式三设置
        sheding3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent();
                intent1.setClass(settingfirstvalue.this,settingvalue.class);
                intent1.putExtra("number",2);
                startActivity(intent1);
                finish();
            }
        });
        //模式四设置
        sheding4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent();
                intent1.setClass(settingfirstvalue.this,settingvalue.class);
                intent1.putExtra("number",3);
                startActivity(intent1);
                finish();
            }
        });
        //模式五设置
        sheding5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1=new Intent();
                intent1.setClass(settingfirstvalue.this,settingvalue.class);
                intent1.putExtra("number",4);
                startActivity(intent1);
                finish();
            }
        });

    }
//模式判断更改值
    public void processmoshi(){
        // Keys that were never saved fall back to these defaults, not to the mode picked before.
        rtmpUrl = null;
        checkboxStatus = false;
        fenbianlv = 0;
        bitratelv = 0;
        fpslv = 0;
        // The mode ID becomes the key suffix: 1 to 4 read keys ending in 1 to 4, and any other
        // value, including 0, reads the keys ending in 0. For example, moshiradioCheckID 3 reads
        // rtmpUrl3, checkboxStatus3, fenbianlv3, bitratelv3 and fpslv3.
        if (moshiradioCheckID==1){
            rtmpUrl = sp.getString("rtmpUrl1", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus1", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv1",fenbianlv );
            bitratelv = sp.getInt("bitratelv1", bitratelv);
            fpslv = sp.getInt("fpslv1", fpslv);

        }else if (moshiradioCheckID==2){
            rtmpUrl = sp.getString("rtmpUrl2", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus2", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv2",fenbianlv );
            bitratelv = sp.getInt("bitratelv2", bitratelv);
            fpslv = sp.getInt("fpslv2", fpslv);

        }else if (moshiradioCheckID==3){
            rtmpUrl = sp.getString("rtmpUrl3", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus3", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv3",fenbianlv );
            bitratelv = sp.getInt("bitratelv3", bitratelv);
            fpslv = sp.getInt("fpslv3", fpslv);

        }else if (moshiradioCheckID==4){
            rtmpUrl = sp.getString("rtmpUrl4", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus4", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv4",fenbianlv );
            bitratelv = sp.getInt("bitratelv4", bitratelv);
            fpslv = sp.getInt("fpslv4", fpslv);

        }else{
            rtmpUrl = sp.getString("rtmpUrl0", rtmpUrl);
            checkboxStatus = sp.getBoolean("checkboxStatus0", checkboxStatus);
            fenbianlv = sp.getInt("fenbianlv0",fenbianlv );
            bitratelv = sp.getInt("bitratelv0", bitratelv);
            fpslv = sp.getInt("fpslv0", fpslv);

        }
        // The loaded values are published under the unsuffixed keys. If the mode has no saved URL,
        // rtmpUrl is null here, and putString with null removes the "rtmpUrl" key instead of
        // storing a value.
        editor.putString("rtmpUrl", rtmpUrl);
        editor.putInt("bitratelv", bitratelv);
        editor.putInt("fpslv", fpslv);
        editor.putInt("fenbianlv", fenbianlv);
        editor.putBoolean("checkboxStatus", checkboxStatus);
        editor.apply();
    }
}
