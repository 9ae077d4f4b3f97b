/*
 * Builds the level picker for the ten multiply/divide casual levels, following the same scheme as
 * the add/minus picker but with its own preferences. Level 1 always opens casual_multidiv_1 with a
 * blue tint. Levels 2–10 each read a boolean from files sharedPrefs44 through sharedPrefs76, so
 * none of their files overlap the add/minus picker's. A true flag tints the button and launches
 * the matching casual_multidiv screen; false or a missing key leaves the layout's look and a
 * "Unlock Normal Mode First" toast. Flags are read only in onCreate, and back navigation always
 * goes to level_type_page_casual.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class level_page_casual_multidiv extends AppCompatActivity {
    /**
     * Unlike the add/minus picker, every key here matches its file's number: sharedPrefs44 holds
     * unlock44, and so on up to 76 in steps of four. Renaming either string loses access to flags
     * already stored under the old name.
     */
    public static final String SHARED_PREFS44 = "sharedPrefs44";
    public static final String UNLOCK44 = "unlock44";
    /**
     * Set once in onCreate from getBoolean's primitive result. Never read after the branch that
     * follows it.
     */
    Boolean unlock44;
    public static final String SHARED_PREFS48 = "sharedPrefs48";
    public static final String UNLOCK48 = "unlock48";
    Boolean unlock48;
    public static final String SHARED_PREFS52 = "sharedPrefs52";
    public static final String UNLOCK52 = "unlock52";
    Boolean unlock52;
    public static final String SHARED_PREFS56 = "sharedPrefs56";
    public static final String UNLOCK56 = "unlock56";
    Boolean unlock56;
    public static final String SHARED_PREFS60 = "sharedPrefs60";
    public static final String UNLOCK60 = "unlock60";
    Boolean unlock60;
    public static final String SHARED_PREFS64 = "sharedPrefs64";
    public static final String UNLOCK64 = "unlock64";
    Boolean unlock64;
    public static final String SHARED_PREFS68 = "sharedPrefs68";
    public static final String UNLOCK68 = "unlock68";
    Boolean unlock68;
    public static final String SHARED_PREFS72 = "sharedPrefs72";
    public static final String UNLOCK72 = "unlock72";
    Boolean unlock72;
    public static final String SHARED_PREFS76 = "sharedPrefs76";
    public static final String UNLOCK76 = "unlock76";
    Boolean unlock76;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_page_casual_multidiv);

        // Level 1 is unconditional: it is tinted and playable even when no preferences file exists
        // yet.
        findViewById(R.id.lv1).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
        Button lv1 = findViewById(R.id.lv1);
        // view.getContext() is this activity. Every button uses request code 0, matching the
        // add/minus picker.
        lv1.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_1.class), 0));
        SharedPreferences sharedPreferences44 = getSharedPreferences(SHARED_PREFS44, MODE_PRIVATE);
        // With no stored value the default false applies, so on first launch only level 1 is open.
        unlock44 = sharedPreferences44.getBoolean(UNLOCK44,false);
        if(unlock44){
            // The blue tint marks an unlocked level. Locked buttons get no tint call, so they keep
            // their layout background.
            findViewById(R.id.lv2).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv2 = findViewById(R.id.lv2);
            lv2.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_2.class), 0));
        }else {
            Button lv2 = findViewById(R.id.lv2);
            // The toast listener keeps locked buttons responsive. The text is identical for levels
            // 2–10.
            lv2.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        // Each level tests only its own flag. If unlock48 is true and unlock44 is false, lv3 opens
        // while lv2 still shows the toast.
        SharedPreferences sharedPreferences48 = getSharedPreferences(SHARED_PREFS48, MODE_PRIVATE);
        unlock48 = sharedPreferences48.getBoolean(UNLOCK48,false);
        if(unlock48){
            findViewById(R.id.lv3).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv3 = findViewById(R.id.lv3);
            lv3.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_3.class), 0));
        }else {
            Button lv3 = findViewById(R.id.lv3);
            lv3.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences52 = getSharedPreferences(SHARED_PREFS52, MODE_PRIVATE);
        unlock52 = sharedPreferences52.getBoolean(UNLOCK52,false);
        if(unlock52){
            findViewById(R.id.lv4).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv4 = findViewById(R.id.lv4);
            lv4.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_4.class), 0));
        }else {
            Button lv4 = findViewById(R.id.lv4);
            lv4.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences56 = getSharedPreferences(SHARED_PREFS56, MODE_PRIVATE);
        unlock56 = sharedPreferences56.getBoolean(UNLOCK56,false);
        if(unlock56){
            findViewById(R.id.lv5).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv5 = findViewById(R.id.lv5);
            lv5.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_5.class), 0));
        }else {
            Button lv5 = findViewById(R.id.lv5);
            lv5.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        // Worked case: a stored unlock60 = true in sharedPrefs60 makes lv6 blue and launches
        // casual_multidiv_6. Clearing that file relocks lv6 on the next creation.
        SharedPreferences sharedPreferences60 = getSharedPreferences(SHARED_PREFS60, MODE_PRIVATE);
        unlock60 = sharedPreferences60.getBoolean(UNLOCK60,false);
        if(unlock60){
            findViewById(R.id.lv6).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv6 = findViewById(R.id.lv6);
            lv6.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_6.class), 0));
        }else {
            Button lv6 = findViewById(R.id.lv6);
            lv6.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences64 = getSharedPreferences(SHARED_PREFS64, MODE_PRIVATE);
        unlock64 = sharedPreferences64.getBoolean(UNLOCK64,false);
        if(unlock64){
            findViewById(R.id.lv7).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv7 = findViewById(R.id.lv7);
            lv7.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_7.class), 0));
        }else {
            Button lv7 = findViewById(R.id.lv7);
            lv7.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences68 = getSharedPreferences(SHARED_PREFS68, MODE_PRIVATE);
        unlock68 = sharedPreferences68.getBoolean(UNLOCK68,false);
        if(unlock68){
            findViewById(R.id.lv8).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv8 = findViewById(R.id.lv8);
            lv8.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_8.class), 0));
        }else {
            Button lv8 = findViewById(R.id.lv8);
            lv8.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences72 = getSharedPreferences(SHARED_PREFS72, MODE_PRIVATE);
        unlock72 = sharedPreferences72.getBoolean(UNLOCK72,false);
        if(unlock72){
            findViewById(R.id.lv9).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv9 = findViewById(R.id.lv9);
            lv9.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_9.class), 0));
        }else {
            Button lv9 = findViewById(R.id.lv9);
            lv9.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        // The final level reads sharedPrefs76. As with the others, a missing file simply means
        // locked.
        SharedPreferences sharedPreferences76 = getSharedPreferences(SHARED_PREFS76, MODE_PRIVATE);
        unlock76 = sharedPreferences76.getBoolean(UNLOCK76,false);
        if(unlock76){
            findViewById(R.id.lv10).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv10 = findViewById(R.id.lv10);
            lv10.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_multidiv_10.class), 0));
        }else {
            Button lv10 = findViewById(R.id.lv10);
            lv10.setOnClickListener(view -> Toast.makeText(level_page_casual_multidiv.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Back opens level_type_page_casual explicitly rather than popping to the previous activity.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(level_page_casual_multidiv.this,level_type_page_casual.class),0);
        // finish() removes this picker, so the type page does not sit on top of a stale copy whose
        // flags were read at its creation.
        finish();
    }
}
