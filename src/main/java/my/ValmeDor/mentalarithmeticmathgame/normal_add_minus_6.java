/*
 * Runs one timed mental-arithmetic round of ten questions, each a ten-term chain of additions and
 * subtractions shown one number per text view, and scores the round by the time taken. onCreate
 * starts loading an interstitial ad, shows a start dialog whose button starts the chronometer, and
 * draws the first question; the tick listener ends the round at 210000 ms. Each correct typed
 * answer raises the static count and calls nextQuestion again. At count 10, nextQuestion picks a
 * star dialog from the elapsed time and writes star and unlock flags to shared preferences. Every
 * end dialog resets count and leaves for the level page, through the ad when one is loaded.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Random;

public class normal_add_minus_6 extends AppCompatActivity {

    /**
     * Questions answered in the current round. Being static it outlives this activity instance, so
     * the exit dialogs and recreation set it back to 0 before the next round.
     */
    public static int count = 0;

    /**
     * Shows the round's running time; its base is set only when START is pressed, and elapsed is
     * measured against that base.
     */
    public Chronometer simpleChronometer;

    /**
     * Milliseconds since the chronometer base, refreshed on every tick and again when the tenth
     * answer arrives; compared against the thresholds 60000, 150000 and 210000 (1 min, 2 min 30 s
     * and 3 min 30 s).
     */
    public static double elapsed = 0;

    /**
     * Formats seconds with one decimal place, so 42300 ms divided by 1000 shows as 42.3.
     */
    DecimalFormat seconds = new DecimalFormat("0.0");

    /**
     * Each star flag lives in its own preferences file under its own key: one star sets STAR21,
     * two stars add STAR22, and three add STAR23.
     */
    public static final String SHARED_PREFS21 = "sharedPrefs21";
    public static final String STAR21 = "star21";

    public static final String SHARED_PREFS22 = "sharedPrefs22";
    public static final String STAR22 = "star22";

    public static final String SHARED_PREFS23 = "sharedPrefs23";
    public static final String STAR23 = "star23";

    /**
     * Set to true on any finish within the time limit, whatever the star count.
     */
    public static final String SHARED_PREFS24 = "sharedPrefs24";
    public static final String UNLOCK24 = "unlock24";

    /**
     * Null until the ad loads and set back to null once it is shown; the end dialogs test it to
     * choose between showing the ad and navigating straight away.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Builds the screen, starts the ad load and shows the start dialog, then draws the first
     * question; the question is filled in at once, but the chronometer runs only after START is
     * tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_6);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // Initialized with an empty completion callback; the load below goes ahead without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad's callbacks carry the navigation: once the ad is dismissed or fails to
        // show, the activity opens the level page and finishes, so the end dialogs only need to
        // call show.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_add_minus_6.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_add_minus_6.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Set the reference to null so the ad is not
                                // shown a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the reference stays null, so each end dialog takes
                        // its direct-navigation branch instead.
                        Log.i("---adMob", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });


        // Shown before the chronometer is looked up below; the START handler that uses
        // simpleChronometer runs only later, on a tap, by which time the field is set.
        confirmDialog();

        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer); // initiate
        // a
        // chronometer

        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer simpleChronometer) {
                // Recomputed on each tick from the base, so elapsed reflects time since START
                // rather than a count of ticks.
                normal_add_minus_6.elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

                // 210000 ms is 3 min 30 s, the one-star limit announced in the start dialog.
                if (normal_add_minus_6.elapsed >= 210000.0) {

                    confirmDialogtimesup();
                }
            }
        });

        EditText answer = (EditText) findViewById(R.id.editTextNumber);
        answer.requestFocus();
        // Keeps the keyboard up so answers can be typed straight into the focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();

    }

    /**
     * Asks before leaving; Yes resets count and finishes this screen without opening the level
     * page, while No only closes the dialog and the chronometer keeps running.
     */
    @Override
    public void onBackPressed() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                count = 0;
                finish();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Scores the round when count has reached 10, then draws and shows a new ten-term expression
     * in every case and attaches a watcher that checks the typed text against its sum. Terms
     * alternate between one and two digits, and each subtraction is sized against the running
     * total so that total never drops below 0; the answer is therefore never negative.
     */
    public void nextQuestion() {

        // Only the exact value 10 triggers scoring; count grows by one per correct answer.
        if (count == 10) {

            // Recomputed here rather than read from the last tick, so scoring uses the moment of
            // the tenth answer and not a value up to a tick older.
            normal_add_minus_6.elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

            // One-star band: at least 150000 ms and under 210000 ms.
            if (normal_add_minus_6.elapsed < 210000.0 && normal_add_minus_6.elapsed >= 150000.0) {        //1 star

                simpleChronometer.stop();

                int star1 = 0;
                String second3 = null;

                SharedPreferences sharedPreferences21 = getSharedPreferences(SHARED_PREFS21, MODE_PRIVATE);
                SharedPreferences.Editor editor21 = sharedPreferences21.edit();
                editor21.putBoolean(STAR21, true);
                editor21.apply();

                // The first dialog argument is whole minutes, printed before "min", and second3 is
                // the remainder in seconds: 195000 ms gives 3 and (195000 − 180000)/1000 = 15.0.
                if (normal_add_minus_6.elapsed >= 180000.0 && normal_add_minus_6.elapsed < 210000.0) {

                    star1 = 3;
                    second3 = seconds.format((normal_add_minus_6.elapsed-180000) / 1000);
                }

                // Within this band it matches 150000 up to 180000 ms: 165000 ms gives 2 and
                // (165000 − 120000)/1000 = 45.0, shown as 2 min 45.0 sec.
                if (normal_add_minus_6.elapsed >= 120000.0 && normal_add_minus_6.elapsed < 180000.0) {

                    star1 = 2;
                    second3 = seconds.format((normal_add_minus_6.elapsed-120000) / 1000);
                }
                confirmDialog1star(star1, second3);

                SharedPreferences sharedPreferences24 = getSharedPreferences(SHARED_PREFS24, MODE_PRIVATE);
                SharedPreferences.Editor editor24 = sharedPreferences24.edit();
                editor24.putBoolean(UNLOCK24, true);
                editor24.apply();

            } else if (normal_add_minus_6.elapsed < 150000.0 && normal_add_minus_6.elapsed >= 60000.0) {   // 2 star

                // Two-star band, 60000 ms up to 150000 ms; STAR21 and STAR22 are both set.
                simpleChronometer.stop();

                int star2 = 0;
                String second3 = null;

                SharedPreferences sharedPreferences21 = getSharedPreferences(SHARED_PREFS21, MODE_PRIVATE);
                SharedPreferences.Editor editor21 = sharedPreferences21.edit();
                editor21.putBoolean(STAR21, true);
                editor21.apply();

                SharedPreferences sharedPreferences22 = getSharedPreferences(SHARED_PREFS22, MODE_PRIVATE);
                SharedPreferences.Editor editor22 = sharedPreferences22.edit();
                editor22.putBoolean(STAR22, true);
                editor22.apply();


                // 135000 ms gives 2 and 15.0, shown as 2 min 15.0 sec.
                if (normal_add_minus_6.elapsed >= 120000.0 && normal_add_minus_6.elapsed < 150000.0) {

                    star2 = 2;
                    second3 = seconds.format((normal_add_minus_6.elapsed-120000) / 1000);
                } else {
                    second3 = seconds.format(normal_add_minus_6.elapsed / 1000);
                }


                // Below 120000 ms this sets the minutes to 1 and replaces second3: 95000 ms gives
                // 35.0, shown as 1 min 35.0 sec.
                if (normal_add_minus_6.elapsed >= 60000.0 && normal_add_minus_6.elapsed < 120000.0) {

                    star2 = 1;
                    second3 = seconds.format((normal_add_minus_6.elapsed-60000) / 1000);
                }
                confirmDialog2star(star2, second3);

                SharedPreferences sharedPreferences24 = getSharedPreferences(SHARED_PREFS24, MODE_PRIVATE);
                SharedPreferences.Editor editor24 = sharedPreferences24.edit();
                editor24.putBoolean(UNLOCK24, true);
                editor24.apply();
            }

            // Three-star band, under one minute; the time is shown in seconds only, for example
            // 42300 ms as 42.3, and all three star flags are set.
            if (normal_add_minus_6.elapsed < 60000.0) {

                simpleChronometer.stop();

                String second1 = seconds.format(normal_add_minus_6.elapsed / 1000);

                SharedPreferences sharedPreferences21 = getSharedPreferences(SHARED_PREFS21, MODE_PRIVATE);
                SharedPreferences.Editor editor21 = sharedPreferences21.edit();
                editor21.putBoolean(STAR21, true);
                editor21.apply();

                SharedPreferences sharedPreferences22 = getSharedPreferences(SHARED_PREFS22, MODE_PRIVATE);
                SharedPreferences.Editor editor22 = sharedPreferences22.edit();
                editor22.putBoolean(STAR22, true);
                editor22.apply();

                SharedPreferences sharedPreferences23 = getSharedPreferences(SHARED_PREFS23, MODE_PRIVATE);
                SharedPreferences.Editor editor23 = sharedPreferences23.edit();
                editor23.putBoolean(STAR23, true);
                editor23.apply();

                confirmDialog3star(second1);

                SharedPreferences sharedPreferences24 = getSharedPreferences(SHARED_PREFS24, MODE_PRIVATE);
                SharedPreferences.Editor editor24 = sharedPreferences24.edit();
                editor24.putBoolean(UNLOCK24, true);
                editor24.apply();

            }
        }

        // First term, 10 to 99, so the running total starts positive.
        int addnum1st = new Random().nextInt(90) + 10;

        // addMinus2 chooses add (1) or subtract (2) and addnum2digit2nd chooses one digit (1) or
        // two (2); each draws 1 or 2, so exactly one of the four branches below assigns addnum2nd,
        // and it is never 0.
        int addMinus2 = new Random().nextInt(2) + 1;
        int addnum2digit2nd = new Random().nextInt(2) + 1;
        int addnum2nd = 0;


        if (addMinus2 == 1 && addnum2digit2nd == 1) {
            addnum2nd = new Random().nextInt(9) + 1;

        }
        if (addMinus2 == 1 && addnum2digit2nd == 2) {
            addnum2nd = new Random().nextInt(90) + 10;

        }

        if (addMinus2 == 2 && addnum2digit2nd == 1) {
            // nextInt(9) − 9 gives −9 to −1; since the first term is at least 10, the total stays
            // at least 1.
            addnum2nd = new Random().nextInt(9) - 9;

        }

        if (addMinus2 == 2 && addnum2digit2nd == 2) {
            // Gives −addnum1st to −10: for a first term of 25, nextInt(16) yields 0 to 15, so the
            // term is −25 to −10 and the total is 0 to 15. A first term of 10 forces −10.
            addnum2nd = new Random().nextInt(addnum1st - 9) - addnum1st;

        }
        int addnum3rd = 0;
        // After a one-digit term, positive or negative, comes a two-digit one, otherwise a
        // one-digit one. This term is always added, so the total before the next subtraction is at
        // least 1, which keeps the nextInt bounds below positive.
        if (addnum2nd < 10 && addnum2nd > -10) {
            addnum3rd = new Random().nextInt(90) + 10;

        } else {
            addnum3rd = new Random().nextInt(9) + 1;
        }
        int addMinus3 = new Random().nextInt(2) + 1;
        int addnum2digit3rd = new Random().nextInt(2) + 1;
        int addnum4th = 0;

        if (addMinus3 == 1 && addnum2digit3rd == 1) {

            addnum4th = new Random().nextInt(9) + 1;

        }
        if (addMinus3 == 1 && addnum2digit3rd == 2) {

            addnum4th = new Random().nextInt(90) + 10;

        }
        // One-digit subtraction: above 9 the total can lose up to 9; otherwise the range is −total
        // to −1, so a total of 7 gives nextInt(7), 0 to 6, and a term of −7 to −1, never taking
        // the total below zero.
        if (addMinus3 == 2 && addnum2digit3rd == 1) {

            if ((addnum1st + addnum2nd + addnum3rd) > 9)
                addnum4th = new Random().nextInt(9) - 9;
            else {
                addnum4th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd) - (addnum1st + addnum2nd + addnum3rd);
            }

        }
        if (addMinus3 == 2 && addnum2digit3rd == 2) {

            // Above 99 a full two-digit subtraction (-99..-10) is drawn, above 9 -total..-10, and
            // otherwise -total..-1. For a total of 50: nextInt(41) gives 0..40, so -50..-10.
            if ((addnum1st + addnum2nd + addnum3rd) > 99)
                addnum4th = new Random().nextInt(90) - 99;
            else if ((addnum1st + addnum2nd + addnum3rd) > 9) {
                addnum4th = new Random().nextInt((addnum1st + addnum2nd + addnum3rd) - 9) - (addnum1st + addnum2nd + addnum3rd);
            } else {
                addnum4th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd) - (addnum1st + addnum2nd + addnum3rd);
            }

        }

        int addnum5th = 0;
        // Same alternation as for the third term; the fifth term is always added, keeping the
        // total at least 1 for the next subtraction.
        if ((addnum4th < 10 && addnum4th > -10)) {
            addnum5th = new Random().nextInt(90) + 10;

        } else {
            addnum5th = new Random().nextInt(9) + 1;
        }
        int addMinus4 = new Random().nextInt(2) + 1;
        int addnum2digit4th = new Random().nextInt(2) + 1;
        int addnum6th = 0;
        if (addMinus4 == 1 && addnum2digit4th == 1) {

            addnum6th = new Random().nextInt(9) + 1;

        }
        if (addMinus4 == 1 && addnum2digit4th == 2) {

            addnum6th = new Random().nextInt(90) + 10;

        }
        // Same rule as for the fourth term, now measured against the five-term running total.
        if (addMinus4 == 2 && addnum2digit4th == 1) {

            if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th) > 9)
                addnum6th = new Random().nextInt(9) - 9;
            else {
                addnum6th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th);
            }

        }
        // Same three cases as for the fourth term, against the five-term total; for a total of 120
        // the term is −99 to −10, leaving 21 to 110.
        if (addMinus4 == 2 && addnum2digit4th == 2) {

            if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th) > 99)
                addnum6th = new Random().nextInt(90) - 99;
            else if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th) > 9) {
                addnum6th = new Random().nextInt((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th) - 9) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th);
            } else {
                addnum6th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th);
            }

        }
        int addnum7th = 0;
        if ((addnum6th < 10 && addnum6th > -10)) {
            addnum7th = new Random().nextInt(90) + 10;

        } else {
            addnum7th = new Random().nextInt(9) + 1;
        }
        int addMinus5 = new Random().nextInt(2) + 1;
        int addnum2digit5th = new Random().nextInt(2) + 1;
        int addnum8th = 0;
        if (addMinus5 == 1 && addnum2digit5th == 1) {

            addnum8th = new Random().nextInt(9) + 1;

        }
        if (addMinus5 == 1 && addnum2digit5th == 2) {

            addnum8th = new Random().nextInt(90) + 10;

        }

        // Measured against the seven-term total; a total of 5 gives nextInt(5), so the term is −5
        // to −1.
        if (addMinus5 == 2 && addnum2digit5th == 1) {

            if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th) > 9)
                addnum8th = new Random().nextInt(9) - 9;
            else {
                addnum8th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th);
            }

        }
        // For a seven-term total of 60, nextInt(51) gives 0 to 50, so the term is −60 to −10 and
        // leaves 0 to 50.
        if (addMinus5 == 2 && addnum2digit5th == 2) {

            if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th) > 99)
                addnum8th = new Random().nextInt(90) - 99;
            else if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th) > 9) {
                addnum8th = new Random().nextInt((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th) - 9) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th);
            } else {
                addnum8th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th);
            }

        }
        int addnum9th = 0;
        if ((addnum8th < 10 && addnum8th > -10)) {
            addnum9th = new Random().nextInt(90) + 10;

        } else {
            addnum9th = new Random().nextInt(9) + 1;
        }
        int addMinus6 = new Random().nextInt(2) + 1;
        int addnum2digit6th = new Random().nextInt(2) + 1;
        int addnum10th = 0;
        if (addMinus6 == 1 && addnum2digit6th == 1) {

            addnum10th = new Random().nextInt(9) + 1;

        }
        if (addMinus6 == 1 && addnum2digit6th == 2) {

            addnum10th = new Random().nextInt(90) + 10;

        }
        // Last term; a one-digit subtraction here can bring the total down to exactly 0 but not
        // below it.
        if (addMinus6 == 2 && addnum2digit6th == 1) {

            if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th) > 9)
                addnum10th = new Random().nextInt(9) - 9;
            else {
                addnum10th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th);
            }

        }
        // For a nine-term total of 30, the term is −30 to −10, so the answer lands between 0 and
        // 20.
        if (addMinus6 == 2 && addnum2digit6th == 2) {

            if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th) > 99)
                addnum10th = new Random().nextInt(90) - 99;
            else if ((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th) > 9) {
                addnum10th = new Random().nextInt((addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th) - 9) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th);
            } else {
                addnum10th = new Random().nextInt(addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th) - (addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th);
            }

        }


        // The views textView through textView10 hold the ten terms in order; Integer.toString
        // writes subtracted terms with a leading minus sign.
        TextView textViewAddnum1st = findViewById(R.id.textView);
        String textAddnum1st = Integer.toString(addnum1st);

        String textAddnum2nd = Integer.toString(addnum2nd);
        String textAddnum3rd = Integer.toString(addnum3rd);
        String textAddnum4th = Integer.toString(addnum4th);
        String textAddnum5th = Integer.toString(addnum5th);
        String textAddnum6th = Integer.toString(addnum6th);
        String textAddnum7th = Integer.toString(addnum7th);
        String textAddnum8th = Integer.toString(addnum8th);
        String textAddnum9th = Integer.toString(addnum9th);
        String textAddnum10th = Integer.toString(addnum10th);

        TextView textViewAddnum2nd = findViewById(R.id.textView2);
        TextView textViewAddnum3rd = findViewById(R.id.textView3);
        TextView textViewAddnum4th = findViewById(R.id.textView4);
        TextView textViewAddnum5th = findViewById(R.id.textView5);
        TextView textViewAddnum6th = findViewById(R.id.textView6);
        TextView textViewAddnum7th = findViewById(R.id.textView7);
        TextView textViewAddnum8th = findViewById(R.id.textView8);
        TextView textViewAddnum9th = findViewById(R.id.textView9);
        TextView textViewAddnum10th = findViewById(R.id.textView10);
        TextView numberCount = findViewById(R.id.counter);


        textViewAddnum1st.setText(textAddnum1st);
        textViewAddnum2nd.setText(textAddnum2nd);
        textViewAddnum3rd.setText(textAddnum3rd);
        textViewAddnum4th.setText(textAddnum4th);
        textViewAddnum5th.setText(textAddnum5th);
        textViewAddnum6th.setText(textAddnum6th);
        textViewAddnum7th.setText(textAddnum7th);
        textViewAddnum8th.setText(textAddnum8th);
        textViewAddnum9th.setText(textAddnum9th);
        textViewAddnum10th.setText(textAddnum10th);
        // Sum of all ten terms, at least 0 by the bounds above, so its text carries no sign.
        int ansNum = addnum1st + addnum2nd + addnum3rd + addnum4th + addnum5th + addnum6th + addnum7th + addnum8th + addnum9th + addnum10th;


        // Held in a one-element array so the anonymous watcher can both read it and clear it after
        // a match.
        final String[] ansString = {Integer.toString(ansNum)};

        EditText numberInput = findViewById(R.id.editTextNumber);
        // A new watcher is added for each question and earlier ones stay attached; each keeps its
        // own answer array, which is nulled on a match so an older watcher cannot match again.
        numberInput.addTextChangedListener(new TextWatcher() {

            private final EditText numberInput = findViewById(R.id.editTextNumber);

            public void afterTextChanged(Editable s) {
                // Exact string comparison against the sum: for a sum of 47, "47" matches but "047"
                // or "47 " does not.
                if (s.toString().equals(ansString[0])) {
                    // Clearing the field re-enters this method with an empty string, which never
                    // equals a number's text, so the answer is not counted twice.
                    numberInput.setText("");
                    count += 1;
                    String co = Integer.toString(count);
                    numberCount.setText(co);
                    // Nulled before nextQuestion attaches the next watcher, so this one stops
                    // matching, because equals(null) is false.
                    ansString[0] = null;
                    // Called from inside the watcher: it draws the next question and, once count
                    // reaches 10, scores the round.
                    nextQuestion();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    /**
     * Start dialog that cannot be dismissed any other way, so the round begins only through START,
     * which sets the chronometer base to now and starts it.
     */
    private void confirmDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 3min 30s - 1 star\nUnder 2min 30s - 2 stars\nUnder 1min 0s - 3 stars")
                .setPositiveButton("START", (dialog, id) -> {
                    dialog.cancel();

                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();

                })
                .show();
    }

    /**
     * End dialog for the one-star band: the int is printed before "min" and the string before
     * "sec". OK resets count and shows the ad if one is loaded, leaving navigation to the ad
     * callbacks; otherwise it opens the level page and finishes directly.
     */
    private void confirmDialog1star(int second1, String second2) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + second1 + " min " + second2 + " sec" + "\n1 star awarded")
                .setPositiveButton("OK", (dialog, id) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_6.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Same as the one-star dialog apart from its message, used for the two-star band.
     */
    private void confirmDialog2star(int second1, String second2) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + second1 + " min " + second2 + " sec" + "\n2 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_6.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Three-star version; it takes only the seconds text, since times under a minute show no
     * minutes.
     */
    private void confirmDialog3star(String second2) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + second2 + " sec" + "\n3 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_6.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Called from the tick listener at 210000 ms; it stops the chronometer first, so ticks cease
     * and the dialog is not raised again, then reports the number of answers held in count. OK
     * leaves the same way as the star dialogs.
     */
    private void confirmDialogtimesup() {

        simpleChronometer.stop();

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, id) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_6.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }


}
