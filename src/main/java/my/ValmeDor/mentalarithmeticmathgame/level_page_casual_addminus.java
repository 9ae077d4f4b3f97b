/*
 * Builds the level picker for the ten add/minus casual levels and decides, once per creation,
 * which buttons lead into a game screen. Level 1 is always tinted blue and opens its screen.
 * Levels 2–10 each read one boolean from their own SharedPreferences file, defaulting to false.
 * When the flag is true the button is tinted blue and opens the matching casual_add_minus screen;
 * when it is false, a tap only shows a short toast. The shown code reads these flags but never
 * writes them, and it reads them only in onCreate, so a flag that changes while this screen is
 * alive takes effect only when the activity is created again.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class level_page_casual_addminus extends AppCompatActivity {
    /**
     * Each constant pair names a preferences file and the key inside it. Levels 2–10 use files
     * sharedPrefs4 through sharedPrefs36 in steps of four. Only this first pair breaks the key
     * pattern: it uses "unlock" rather than "unlock4". Whatever stores a flag must use the same
     * file and key, or getBoolean falls back to false and the level stays locked.
     */
    public static final String SHARED_PREFS4 = "sharedPrefs4";
    public static final String UNLOCK = "unlock";
    /**
     * Each boxed field is set from getBoolean's primitive result in onCreate, so it is non-null
     * from then on. Each field is used only for the branch right after it.
     */
    Boolean unlock2;
    public static final String SHARED_PREFS8 = "sharedPrefs8";
    public static final String UNLOCK8 = "unlock8";
    Boolean unlock8;
    public static final String SHARED_PREFS12 = "sharedPrefs12";
    public static final String UNLOCK12 = "unlock12";
    Boolean unlock12;
    public static final String SHARED_PREFS16 = "sharedPrefs16";
    public static final String UNLOCK16 = "unlock16";
    Boolean unlock16;
    public static final String SHARED_PREFS20 = "sharedPrefs20";
    public static final String UNLOCK20 = "unlock20";
    Boolean unlock20;
    public static final String SHARED_PREFS24 = "sharedPrefs24";
    public static final String UNLOCK24 = "unlock24";
    Boolean unlock24;
    public static final String SHARED_PREFS28 = "sharedPrefs28";
    public static final String UNLOCK28 = "unlock28";
    Boolean unlock28;
    public static final String SHARED_PREFS32 = "sharedPrefs32";
    public static final String UNLOCK32 = "unlock32";
    Boolean unlock32;
    public static final String SHARED_PREFS36 = "sharedPrefs36";
    public static final String UNLOCK36 = "unlock36";
    Boolean unlock36;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_page_casual_addminus);

        // Level 1 has no flag check: it is unlocked on every visit, so the screen always offers at
        // least one playable level.
        findViewById(R.id.lv1).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
        Button lv1 = findViewById(R.id.lv1);
        // view.getContext() here is this activity. Every level button launches with the same
        // request code 0.
        lv1.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_1.class), 0));
        SharedPreferences sharedPreferences4 = getSharedPreferences(SHARED_PREFS4, MODE_PRIVATE);
        // The false default covers a fresh install, where neither the file nor the key exists yet,
        // so level 2 starts locked.
        unlock2 = sharedPreferences4.getBoolean(UNLOCK,false);
        if(unlock2){
            // Only the unlocked branch sets the blue tint. A locked button keeps whatever
            // background the layout gives it, and that difference is the only visual cue between
            // the two states.
            findViewById(R.id.lv2).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv2 = findViewById(R.id.lv2);
            lv2.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_2.class), 0));
        }else {
            Button lv2 = findViewById(R.id.lv2);
            // A locked button still gets a listener, so a tap gives feedback instead of doing
            // nothing. Levels 2–10 all show this same message.
            lv2.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        // Level 3 checks only its own flag, not level 2's, so the unlocked levels need not be
        // contiguous. For example, unlock8 true with unlock false leaves lv2 locked while lv3
        // opens.
        SharedPreferences sharedPreferences8 = getSharedPreferences(SHARED_PREFS8, MODE_PRIVATE);
        unlock8 = sharedPreferences8.getBoolean(UNLOCK8,false);
        if(unlock8){
            findViewById(R.id.lv3).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv3 = findViewById(R.id.lv3);
            lv3.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_3.class), 0));
        }else {
            Button lv3 = findViewById(R.id.lv3);
            lv3.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences12 = getSharedPreferences(SHARED_PREFS12, MODE_PRIVATE);
        unlock12 = sharedPreferences12.getBoolean(UNLOCK12,false);
        if(unlock12){
            findViewById(R.id.lv4).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv4 = findViewById(R.id.lv4);
            lv4.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_4.class), 0));
        }else {
            Button lv4 = findViewById(R.id.lv4);
            lv4.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        // Worked case: if sharedPrefs16 holds unlock16 = true, lv5 turns blue and opens
        // casual_add_minus_5. If the key is absent, lv5 shows the toast.
        SharedPreferences sharedPreferences16 = getSharedPreferences(SHARED_PREFS16, MODE_PRIVATE);
        unlock16 = sharedPreferences16.getBoolean(UNLOCK16,false);
        if(unlock16){
            findViewById(R.id.lv5).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv5 = findViewById(R.id.lv5);
            lv5.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_5.class), 0));
        }else {
            Button lv5 = findViewById(R.id.lv5);
            lv5.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences20 = getSharedPreferences(SHARED_PREFS20, MODE_PRIVATE);
        unlock20 = sharedPreferences20.getBoolean(UNLOCK20,false);
        if(unlock20){
            findViewById(R.id.lv6).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv6 = findViewById(R.id.lv6);
            lv6.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_6.class), 0));
        }else {
            Button lv6 = findViewById(R.id.lv6);
            lv6.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences24 = getSharedPreferences(SHARED_PREFS24, MODE_PRIVATE);
        unlock24 = sharedPreferences24.getBoolean(UNLOCK24,false);
        if(unlock24){
            findViewById(R.id.lv7).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv7 = findViewById(R.id.lv7);
            lv7.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_7.class), 0));
        }else {
            Button lv7 = findViewById(R.id.lv7);
            lv7.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences28 = getSharedPreferences(SHARED_PREFS28, MODE_PRIVATE);
        unlock28 = sharedPreferences28.getBoolean(UNLOCK28,false);
        if(unlock28){
            findViewById(R.id.lv8).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv8 = findViewById(R.id.lv8);
            lv8.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_8.class), 0));
        }else {
            Button lv8 = findViewById(R.id.lv8);
            lv8.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        SharedPreferences sharedPreferences32 = getSharedPreferences(SHARED_PREFS32, MODE_PRIVATE);
        unlock32 = sharedPreferences32.getBoolean(UNLOCK32,false);
        if(unlock32){
            findViewById(R.id.lv9).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv9 = findViewById(R.id.lv9);
            lv9.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_9.class), 0));
        }else {
            Button lv9 = findViewById(R.id.lv9);
            lv9.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }

        // Level 10 reads the last file, sharedPrefs36. It follows the same tint-or-toast rule as
        // levels 2–9.
        SharedPreferences sharedPreferences36 = getSharedPreferences(SHARED_PREFS36, MODE_PRIVATE);
        unlock36 = sharedPreferences36.getBoolean(UNLOCK36,false);
        if(unlock36){
            findViewById(R.id.lv10).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            Button lv10 = findViewById(R.id.lv10);
            lv10.setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), casual_add_minus_10.class), 0));
        }else {
            Button lv10 = findViewById(R.id.lv10);
            lv10.setOnClickListener(view -> Toast.makeText(level_page_casual_addminus.this,"Unlock Normal Mode First",Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Back does not return to whatever screen started this one. It explicitly opens
     * level_type_page_casual and then closes this picker.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(level_page_casual_addminus.this,level_type_page_casual.class),0);
        // Without finish(), this picker would stay in the back stack under the type page, and
        // repeated back presses would pile up copies.
        finish();
    }
}
