/*
 * Builds the multiply-and-divide timer level menu. For each of ten level buttons it shows the
 * stored best score and uses a stored flag to decide whether the button opens timer_multidiv_1 to
 * timer_multidiv_10 or only shows a toast. onCreate makes one pass over the levels, reading a
 * score file and an unlock file for each, so twenty preference reads happen on every creation. The
 * file and key names are public static constants. Back leads to the timer type page rather than
 * the previous screen.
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
 * Screen listing ten multiply/divide timer levels. Its numbering carries on from the add/minus
 * timer page: unlock files continue at 44 after 40, and score files continue at 91 after 90.
 */
public class level_page_timer_multidiv extends AppCompatActivity {
    /**
     * Unlock files and keys share one number per level. Level n uses sharedPrefs(40+4n) with key
     * unlock(40+4n), so level 1 reads 44 and level 10 reads 80. Unlike the add/minus page, level 1
     * also has a numbered key.
     */
    public static final String SHARED_PREFS44 = "sharedPrefs44";
    public static final String UNLOCK44 = "unlock44";

    public static final String SHARED_PREFS48 = "sharedPrefs48";
    public static final String UNLOCK48 = "unlock48";

    public static final String SHARED_PREFS52 = "sharedPrefs52";
    public static final String UNLOCK52 = "unlock52";

    public static final String SHARED_PREFS56 = "sharedPrefs56";
    public static final String UNLOCK56 = "unlock56";

    public static final String SHARED_PREFS60 = "sharedPrefs60";
    public static final String UNLOCK60 = "unlock60";

    public static final String SHARED_PREFS64 = "sharedPrefs64";
    public static final String UNLOCK64 = "unlock64";

    public static final String SHARED_PREFS68 = "sharedPrefs68";
    public static final String UNLOCK68 = "unlock68";

    public static final String SHARED_PREFS72 = "sharedPrefs72";
    public static final String UNLOCK72 = "unlock72";

    public static final String SHARED_PREFS76 = "sharedPrefs76";
    public static final String UNLOCK76 = "unlock76";

    public static final String SHARED_PREFS80 = "sharedPrefs80";
    public static final String UNLOCK80 = "unlock80";


    /**
     * Best-score pairs 91 to 100. Level n reads sharedPrefs(90+n) under total(90+n), so level 1
     * reads total91 and level 10 reads total100.
     */
    public static final String SHARED_PREFS91 = "sharedPrefs91";
    public static final String TOTAL91 = "total91";

    public static final String SHARED_PREFS92 = "sharedPrefs92";
    public static final String TOTAL92 = "total92";

    public static final String SHARED_PREFS93 = "sharedPrefs93";
    public static final String TOTAL93 = "total93";

    public static final String SHARED_PREFS94 = "sharedPrefs94";
    public static final String TOTAL94 = "total94";

    public static final String SHARED_PREFS95 = "sharedPrefs95";
    public static final String TOTAL95 = "total95";

    public static final String SHARED_PREFS96 = "sharedPrefs96";
    public static final String TOTAL96 = "total96";

    public static final String SHARED_PREFS97 = "sharedPrefs97";
    public static final String TOTAL97 = "total97";

    public static final String SHARED_PREFS98 = "sharedPrefs98";
    public static final String TOTAL98 = "total98";

    public static final String SHARED_PREFS99 = "sharedPrefs99";
    public static final String TOTAL99 = "total99";

    public static final String SHARED_PREFS100 = "sharedPrefs100";
    public static final String TOTAL100 = "total100";

    /**
     * unlock44 goes with lv1, and each field after it moves up one level for every step of four,
     * ending with unlock80 on lv10. Each is assigned from a primitive getBoolean result just
     * before its check, so it is not null when compared.
     */
    Boolean unlock44;
    Boolean unlock48;
    Boolean unlock52;
    Boolean unlock56;
    Boolean unlock60;
    Boolean unlock64;
    Boolean unlock68;
    Boolean unlock72;
    Boolean unlock76;
    Boolean unlock80;

    /**
     * All twenty values are read only here, once per creation. Scores or flags written while a
     * level screen runs appear only after this activity is created again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_page_timer_multidiv);
        // Level 1 best score. getString returns the default "0" when the file or key is missing,
        // so a new player sees "Best: 0". A non-String value under total91 makes getString throw
        // ClassCastException.
        TextView textview1 = findViewById(R.id.textView1);
        SharedPreferences sharedpreferences = getSharedPreferences(SHARED_PREFS91, Context.MODE_PRIVATE);
        String gettotal = sharedpreferences.getString(TOTAL91, "0");
        textview1.setText("Best: " + gettotal);

        // Each timer level is opened by the unlock flag stored by normal mode
        SharedPreferences uk = getSharedPreferences(SHARED_PREFS44, Context.MODE_PRIVATE);
        // getBoolean defaults to false, so a missing file or key leaves the level locked.
        unlock44 = uk.getBoolean(UNLOCK44, false);
        // Comparing with ==true unboxes the Boolean field, which is safe here because it was just
        // assigned from a primitive.
        if (unlock44==true) {
            // Only unlocked buttons get the blue tint. Locked ones keep the tint from the layout,
            // so colour is what shows the player which levels are open.
            findViewById(R.id.lv1).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv1).setOnClickListener(view -> {
                // Starts the level with request code 0, the same code used for every level button
                // on this page. The tapped view supplies the context.
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_1.class), 0);
            });
        } else {
            // Locked buttons still get a listener, so a tap shows the toast instead of being
            // ignored. Inside the lambda, this is the activity.
            findViewById(R.id.lv1).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        // Level 2 repeats the level 1 pattern with score pair 92. The remaining blocks change only
        // the numbers, the button and text ids, and the target screen.
        TextView textview2 = findViewById(R.id.textView2);
        SharedPreferences sharedpreferences2 = getSharedPreferences(SHARED_PREFS92, Context.MODE_PRIVATE);
        String gettotal2 = sharedpreferences2.getString(TOTAL92, "0");
        textview2.setText("Best: " + gettotal2);

        // The local names uk2 to uk10 number the level, not the file. uk2 opens sharedPrefs48
        // because 40 + 4 × 2 = 48.
        SharedPreferences uk2 = getSharedPreferences(SHARED_PREFS48, Context.MODE_PRIVATE);
        unlock48 = uk2.getBoolean(UNLOCK48, false);
        if (unlock48==true) {
            findViewById(R.id.lv2).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv2).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_2.class), 0);
            });
        } else {
            findViewById(R.id.lv2).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        // Level 3 score pair 93, shown in textView3.
        TextView textview3 = findViewById(R.id.textView3);
        SharedPreferences sharedpreferences3 = getSharedPreferences(SHARED_PREFS93, Context.MODE_PRIVATE);
        String gettotal3 = sharedpreferences3.getString(TOTAL93, "0");
        textview3.setText("Best: " + gettotal3);

        // Level 3 flag: 40 + 4 × 3 = 52, hence sharedPrefs52/UNLOCK52.
        SharedPreferences uk3 = getSharedPreferences(SHARED_PREFS52, Context.MODE_PRIVATE);
        unlock52 = uk3.getBoolean(UNLOCK52, false);
        if (unlock52==true) {
            findViewById(R.id.lv3).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv3).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_3.class), 0);
            });
        } else {
            findViewById(R.id.lv3).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview4 = findViewById(R.id.textView4);
        SharedPreferences sharedpreferences4 = getSharedPreferences(SHARED_PREFS94, Context.MODE_PRIVATE);
        String gettotal4 = sharedpreferences4.getString(TOTAL94, "0");
        textview4.setText("Best: " + gettotal4);

        // Level 4 flag: 40 + 4 × 4 = 56.
        SharedPreferences uk4 = getSharedPreferences(SHARED_PREFS56, Context.MODE_PRIVATE);
        unlock56 = uk4.getBoolean(UNLOCK56, false);
        if (unlock56==true) {
            findViewById(R.id.lv4).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv4).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_4.class), 0);
            });
        } else {
            findViewById(R.id.lv4).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview5 = findViewById(R.id.textView5);
        SharedPreferences sharedpreferences5 = getSharedPreferences(SHARED_PREFS95, Context.MODE_PRIVATE);
        String gettotal5 = sharedpreferences5.getString(TOTAL95, "0");
        textview5.setText("Best: " + gettotal5);

        // Level 5 flag: 40 + 4 × 5 = 60, opening timer_multidiv_5 from lv5.
        SharedPreferences uk5 = getSharedPreferences(SHARED_PREFS60, Context.MODE_PRIVATE);
        unlock60 = uk5.getBoolean(UNLOCK60, false);
        if (unlock60==true) {
            findViewById(R.id.lv5).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv5).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_5.class), 0);
            });
        } else {
            findViewById(R.id.lv5).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }


        // Level 6 score pair 96, shown in textView6.
        TextView textview6 = findViewById(R.id.textView6);
        SharedPreferences sharedpreferences6 = getSharedPreferences(SHARED_PREFS96, Context.MODE_PRIVATE);
        String gettotal6 = sharedpreferences6.getString(TOTAL96, "0");
        textview6.setText("Best: " + gettotal6);

        // Level 6 flag: 40 + 4 × 6 = 64.
        SharedPreferences uk6 = getSharedPreferences(SHARED_PREFS64, Context.MODE_PRIVATE);
        unlock64 = uk6.getBoolean(UNLOCK64, false);
        if (unlock64==true) {
            findViewById(R.id.lv6).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv6).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_6.class), 0);
            });
        } else {
            findViewById(R.id.lv6).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview7 = findViewById(R.id.textView7);
        SharedPreferences sharedpreferences7 = getSharedPreferences(SHARED_PREFS97, Context.MODE_PRIVATE);
        String gettotal7 = sharedpreferences7.getString(TOTAL97, "0");
        textview7.setText("Best: " + gettotal7);

        // Level 7 flag: 40 + 4 × 7 = 68.
        SharedPreferences uk7 = getSharedPreferences(SHARED_PREFS68, Context.MODE_PRIVATE);
        unlock68 = uk7.getBoolean(UNLOCK68, false);
        if (unlock68==true) {
            findViewById(R.id.lv7).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv7).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_7.class), 0);
            });
        } else {
            findViewById(R.id.lv7).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview8 = findViewById(R.id.textView8);
        SharedPreferences sharedpreferences8 = getSharedPreferences(SHARED_PREFS98, Context.MODE_PRIVATE);
        String gettotal8 = sharedpreferences8.getString(TOTAL98, "0");
        textview8.setText("Best: " + gettotal8);

        // Level 8 flag: 40 + 4 × 8 = 72.
        SharedPreferences uk8 = getSharedPreferences(SHARED_PREFS72, Context.MODE_PRIVATE);
        unlock72 = uk8.getBoolean(UNLOCK72, false);
        if (unlock72==true) {
            findViewById(R.id.lv8).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv8).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_8.class), 0);
            });
        } else {
            findViewById(R.id.lv8).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        TextView textview9 = findViewById(R.id.textView9);
        SharedPreferences sharedpreferences9 = getSharedPreferences(SHARED_PREFS99, Context.MODE_PRIVATE);
        String gettotal9 = sharedpreferences9.getString(TOTAL99, "0");
        textview9.setText("Best: " + gettotal9);

        // Level 9 flag: 40 + 4 × 9 = 76, opening timer_multidiv_9 from lv9.
        SharedPreferences uk9 = getSharedPreferences(SHARED_PREFS76, Context.MODE_PRIVATE);
        unlock76 = uk9.getBoolean(UNLOCK76, false);
        if (unlock76==true) {
            findViewById(R.id.lv9).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv9).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_9.class), 0);
            });
        } else {
            findViewById(R.id.lv9).setOnClickListener(view -> {
                Toast.makeText(this, "Unlock Normal Mode First", Toast.LENGTH_SHORT).show();
            });
        }

        // Last level: score pair 100, shown in textView10.
        TextView textview10 = findViewById(R.id.textView10);
        SharedPreferences sharedpreferences10 = getSharedPreferences(SHARED_PREFS100, Context.MODE_PRIVATE);
        String gettotal10 = sharedpreferences10.getString(TOTAL100, "0");
        textview10.setText("Best: " + gettotal10);

        // Level 10 flag: 40 + 4 × 10 = 80, hence sharedPrefs80/UNLOCK80.
        SharedPreferences uk10 = getSharedPreferences(SHARED_PREFS80, Context.MODE_PRIVATE);
        unlock80 = uk10.getBoolean(UNLOCK80, false);
        if (unlock80==true) {
            findViewById(R.id.lv10).setBackgroundTintList(getResources().getColorStateList(R.color.blue));
            findViewById(R.id.lv10).setOnClickListener(view -> {
                startActivityForResult(new Intent(
                        view.getContext(),
                        timer_multidiv_10.class), 0);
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
        // not receive a result from the type page.
        startActivityForResult(new Intent(
                this,
                level_type_page_timer.class), 0);
        finish();
    }
}
