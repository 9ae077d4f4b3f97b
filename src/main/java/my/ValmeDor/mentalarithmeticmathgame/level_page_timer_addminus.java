/*
 * Builds the add-and-minus timer level menu. For each of ten level buttons it shows the stored
 * best score and uses a stored flag to decide whether the button opens its game screen or only
 * shows a toast. onCreate does all the work in one pass, reading two SharedPreferences files per
 * level, one for the score text and one for the unlock flag, and wires lv1 to lv10 to
 * timer_add_minus_1 to timer_add_minus_10. The file and key names are public static constants, so
 * other classes can refer to the same names. Back leads to the timer type page rather than the
 * previous screen.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen listing ten add/minus timer levels. The Boolean fields hold the unlock flags read during
 * onCreate; the code shown reads each one only in the check right after it is assigned.
 */
public class level_page_timer_addminus extends AppCompatActivity {
    /**
     * Preferences file holding the level 3 unlock flag under UNLOCK12. It belongs with the unlock
     * group further down, even though it is declared first.
     */
    public static final String SHARED_PREFS12 = "sharedPrefs12";

    /**
     * Best-score files and keys come in pairs numbered 81 to 90, one pair per level. Level n uses
     * sharedPrefs(80+n) with key total(80+n), so level 1 reads sharedPrefs81/total81 and level 10
     * reads sharedPrefs90/total90.
     */
    public static final String SHARED_PREFS81 = "sharedPrefs81";
    public static final String TOTAL81 = "total81";

    public static final String SHARED_PREFS82 = "sharedPrefs82";
    public static final String TOTAL82 = "total82";

    public static final String SHARED_PREFS83 = "sharedPrefs83";
    public static final String TOTAL83 = "total83";

    public static final String SHARED_PREFS84 = "sharedPrefs84";
    public static final String TOTAL84 = "total84";

    public static final String SHARED_PREFS85 = "sharedPrefs85";
    public static final String TOTAL85 = "total85";

    public static final String SHARED_PREFS86 = "sharedPrefs86";
    public static final String TOTAL86 = "total86";

    public static final String SHARED_PREFS87 = "sharedPrefs87";
    public static final String TOTAL87 = "total87";

    public static final String SHARED_PREFS88 = "sharedPrefs88";
    public static final String TOTAL88 = "total88";

    public static final String SHARED_PREFS89 = "sharedPrefs89";
    public static final String TOTAL89 = "total89";

    public static final String SHARED_PREFS90 = "sharedPrefs90";
    public static final String TOTAL90 = "total90";

    /**
     * Unlock-flag files for the other levels, together with sharedPrefs12 above. Level n reads
     * sharedPrefs(4n), so level 5 reads sharedPrefs20 and level 10 reads sharedPrefs40.
     */
    public static final String SHARED_PREFS8 = "sharedPrefs8";
    public static final String SHARED_PREFS16 = "sharedPrefs16";
    public static final String SHARED_PREFS20 = "sharedPrefs20";
    public static final String SHARED_PREFS24 = "sharedPrefs24";
    public static final String SHARED_PREFS28 = "sharedPrefs28";
    public static final String SHARED_PREFS32 = "sharedPrefs32";
    public static final String SHARED_PREFS36 = "sharedPrefs36";
    public static final String SHARED_PREFS40 = "sharedPrefs40";
    /**
     * Level 1 breaks the key numbering: its flag is read from sharedPrefs4 under the plain key
     * UNLOCK rather than a numbered unlock4 key.
     */
    public static final String SHARED_PREFS4 = "sharedPrefs4";

    /**
     * Keys inside the matching unlock files. Each name repeats its file's number, so UNLOCK24 is
     * looked up in sharedPrefs24 for level 6.
     */
    public static final String UNLOCK8 = "unlock8";
    public static final String UNLOCK12 = "unlock12";
    public static final String UNLOCK16 = "unlock16";
    public static final String UNLOCK20 = "unlock20";
    public static final String UNLOCK24 = "unlock24";
    public static final String UNLOCK28 = "unlock28";
    public static final String UNLOCK32 = "unlock32";
    public static final String UNLOCK36 = "unlock36";
    public static final String UNLOCK40 = "unlock40";
    public static final String UNLOCK = "unlock";

    /**
     * unlock1 goes with lv1, unlock8 with lv2, and so on in steps of four up to unlock40 with
     * lv10. Each is assigned from a primitive getBoolean result just before its check, so it is
     * not null when it is unboxed by the == true comparison.
     */
    Boolean unlock1;
    Boolean unlock8;
    Boolean unlock12;
    Boolean unlock16;
    Boolean unlock20;
    Boolean unlock24;
    Boolean unlock28;
    Boolean unlock32;
    Boolean unlock36;
    Boolean unlock40;


    /**
     * Reads all twenty stored values once, when the activity is created. A score or flag written
     * while a level screen is open shows here only after this activity is created again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_page_timer_addminus);
        // Level 1 best score. getString returns the default "0" when the file or key is missing,
        // which gives "Best: 0". The value must have been stored as a String; any other type under
        // total81 makes getString throw ClassCastException.
        TextView textview1 = findViewById(R.id.textView1);
        SharedPreferences sharedpreferences = getSharedPreferences(SHARED_PREFS81, Context.MODE_PRIVATE);
        String gettotal = sharedpreferences.getString(TOTAL81, "0");
        textview1.setText("Best: " + gettotal);

        // Each timer level is opened by the unlock flag stored by normal mode
        SharedPreferences uk4 = getSharedPreferences(SHARED_PREFS4, Context.MODE_PRIVATE);
        // getBoolean defaults to false, so a missing file or key keeps level 1 locked.
        unlock1 = uk4.getBoolean(UNLOCK, false);
        if (unlock1 == true) {
            // Only unlocked buttons are recoloured blue. Locked ones keep the tint set by the
            // layout, which is the only visual difference besides the click behaviour.
            findViewById(R.id.lv1).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv1).setOnClickListener(view -> {
                // The lambda's view is the tapped button, and its context is used to start the
                // level screen. Request code 0 is passed, the same code every button on this page
                // uses.
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_1.class), 0);
            });
        } else {
            // The locked branch still sets a listener, so tapping a locked level shows a toast
            // instead of doing nothing. Inside the lambda, this refers to the activity and serves
            // as the toast context.
            findViewById(R.id.lv1).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        // Level 2 repeats the level 1 pattern with score pair 82 and flag file
        // sharedPrefs8/UNLOCK8. The remaining blocks differ only in these numbers, the button id
        // and the target screen.
        TextView textview2 = findViewById(R.id.textView2);
        SharedPreferences sharedpreferences2 = getSharedPreferences(SHARED_PREFS82, Context.MODE_PRIVATE);
        String gettotal2 = sharedpreferences2.getString(TOTAL82, "0");
        textview2.setText("Best: " + gettotal2);

        // Level 2 flag: 4 × 2 = 8, hence sharedPrefs8 with key UNLOCK8.
        SharedPreferences uk8 = getSharedPreferences(SHARED_PREFS8, Context.MODE_PRIVATE);
        unlock8 = uk8.getBoolean(UNLOCK8, false);
        if (unlock8 == true) {
            findViewById(R.id.lv2).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv2).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_2.class), 0);
            });
        } else {
            findViewById(R.id.lv2).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        // Level 3 score pair 83, shown in textView3.
        TextView textview3 = findViewById(R.id.textView3);
        SharedPreferences sharedpreferences3 = getSharedPreferences(SHARED_PREFS83, Context.MODE_PRIVATE);
        String gettotal3 = sharedpreferences3.getString(TOTAL83, "0");
        textview3.setText("Best: " + gettotal3);

        // Level 3 reads SHARED_PREFS12, the constant declared first in the class: 4 × 3 = 12.
        SharedPreferences uk12 = getSharedPreferences(SHARED_PREFS12, Context.MODE_PRIVATE);
        unlock12 = uk12.getBoolean(UNLOCK12, false);
        if (unlock12 == true) {
            findViewById(R.id.lv3).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv3).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_3.class), 0);
            });
        } else {
            findViewById(R.id.lv3).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        // Level 4 score pair 84, shown in textView4.
        TextView textview4 = findViewById(R.id.textView4);
        SharedPreferences sharedpreferences4 = getSharedPreferences(SHARED_PREFS84, Context.MODE_PRIVATE);
        String gettotal4 = sharedpreferences4.getString(TOTAL84, "0");
        textview4.setText("Best: " + gettotal4);

        // Level 4 flag: 4 × 4 = 16, hence sharedPrefs16/UNLOCK16.
        SharedPreferences uk16 = getSharedPreferences(SHARED_PREFS16, Context.MODE_PRIVATE);
        unlock16 = uk16.getBoolean(UNLOCK16, false);
        if (unlock16 == true) {
            findViewById(R.id.lv4).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv4).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_4.class), 0);
            });
        } else {
            findViewById(R.id.lv4).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview5 = findViewById(R.id.textView5);
        SharedPreferences sharedpreferences5 = getSharedPreferences(SHARED_PREFS85, Context.MODE_PRIVATE);
        String gettotal5 = sharedpreferences5.getString(TOTAL85, "0");
        textview5.setText("Best: " + gettotal5);

        // Level 5 flag: 4 × 5 = 20.
        SharedPreferences uk20 = getSharedPreferences(SHARED_PREFS20, Context.MODE_PRIVATE);
        unlock20 = uk20.getBoolean(UNLOCK20, false);
        if (unlock20 == true) {
            findViewById(R.id.lv5).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv5).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_5.class), 0);
            });
        } else {
            findViewById(R.id.lv5).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview6 = findViewById(R.id.textView6);
        SharedPreferences sharedpreferences6 = getSharedPreferences(SHARED_PREFS86, Context.MODE_PRIVATE);
        String gettotal6 = sharedpreferences6.getString(TOTAL86, "0");
        textview6.setText("Best: " + gettotal6);

        // Level 6 flag: 4 × 6 = 24, opening timer_add_minus_6 from lv6.
        SharedPreferences uk24 = getSharedPreferences(SHARED_PREFS24, Context.MODE_PRIVATE);
        unlock24 = uk24.getBoolean(UNLOCK24, false);
        if (unlock24 == true) {
            findViewById(R.id.lv6).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv6).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_6.class), 0);
            });
        } else {
            findViewById(R.id.lv6).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview7 = findViewById(R.id.textView7);
        SharedPreferences sharedpreferences7 = getSharedPreferences(SHARED_PREFS87, Context.MODE_PRIVATE);
        String gettotal7 = sharedpreferences7.getString(TOTAL87, "0");
        textview7.setText("Best: " + gettotal7);

        // Level 7 flag: 4 × 7 = 28.
        SharedPreferences uk28 = getSharedPreferences(SHARED_PREFS28, Context.MODE_PRIVATE);
        unlock28 = uk28.getBoolean(UNLOCK28, false);
        if (unlock28 == true) {
            findViewById(R.id.lv7).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv7).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_7.class), 0);
            });
        } else {
            findViewById(R.id.lv7).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview8 = findViewById(R.id.textView8);
        SharedPreferences sharedpreferences8 = getSharedPreferences(SHARED_PREFS88, Context.MODE_PRIVATE);
        String gettotal8 = sharedpreferences8.getString(TOTAL88, "0");
        textview8.setText("Best: " + gettotal8);

        // Level 8 flag: 4 × 8 = 32.
        SharedPreferences uk32 = getSharedPreferences(SHARED_PREFS32, Context.MODE_PRIVATE);
        unlock32 = uk32.getBoolean(UNLOCK32, false);
        if (unlock32 == true) {
            findViewById(R.id.lv8).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv8).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_8.class), 0);
            });
        } else {
            findViewById(R.id.lv8).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview9 = findViewById(R.id.textView9);
        SharedPreferences sharedpreferences9 = getSharedPreferences(SHARED_PREFS89, Context.MODE_PRIVATE);
        String gettotal9 = sharedpreferences9.getString(TOTAL89, "0");
        textview9.setText("Best: " + gettotal9);

        // Level 9 flag: 4 × 9 = 36, opening timer_add_minus_9 from lv9.
        SharedPreferences uk36 = getSharedPreferences(SHARED_PREFS36, Context.MODE_PRIVATE);
        unlock36 = uk36.getBoolean(UNLOCK36, false);
        if (unlock36 == true) {
            findViewById(R.id.lv9).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv9).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_9.class), 0);
            });
        } else {
            findViewById(R.id.lv9).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        // Last level: score pair 90, shown in textView10.
        TextView textview10 = findViewById(R.id.textView10);
        SharedPreferences sharedpreferences10 = getSharedPreferences(SHARED_PREFS90, Context.MODE_PRIVATE);
        String gettotal10 = sharedpreferences10.getString(TOTAL90, "0");
        textview10.setText("Best: " + gettotal10);

        // Level 10 flag: 4 × 10 = 40, hence sharedPrefs40/UNLOCK40, opening timer_add_minus_10
        // from lv10.
        SharedPreferences uk40 = getSharedPreferences(SHARED_PREFS40, Context.MODE_PRIVATE);
        unlock40 = uk40.getBoolean(UNLOCK40, false);
        if (unlock40 == true) {
            findViewById(R.id.lv10).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv10).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_add_minus_10.class), 0);
            });
        } else {
            findViewById(R.id.lv10).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Back opens the timer type page as a new activity. super is not called; this screen finishes
     * itself, so it does not stay below it.
     */
    @Override
    public void onBackPressed(){
        // Request code 0 is passed here too. Because finish follows at once, this activity will
        // not be around to receive a result from the type page.
        startActivityForResult(new Intent(
                this,
                level_type_page_timer.class), 0);
        finish();
    }
}
