/*
 * Runs a timed mental-arithmetic round in which the player adds five random signed numbers and
 * types each sum. The answer box is watched, and each exact match bumps the static count and calls
 * nextQuestion again. When count reaches 10, nextQuestion reads the chronometer, stores star flags
 * and a next-level unlock flag in SharedPreferences, and shows a result dialog. If the chronometer
 * reaches 2 min 15 s first, the time's-up dialog appears instead. Every result dialog shows the
 * interstitial ad if one has loaded; the ad callbacks or the dialog itself then open
 * level_page_normal_addminus and finish this screen.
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

import androidx.annotation.NonNull;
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

public class normal_add_minus_5 extends AppCompatActivity {

    /**
     * Each flag lives in its own preferences file under one boolean key: star files 17–19 hold
     * earned stars, and file 20 holds the unlock flag.
     */
    public static final String SHARED_PREFS17 = "sharedPrefs17";
    public static final String SHARED_PREFS18 = "sharedPrefs18";
    public static final String SHARED_PREFS19 = "sharedPrefs19";
    public static final String SHARED_PREFS20 = "sharedPrefs20";
    public static final String STAR17 = "star17";
    public static final String STAR18 = "star18";
    public static final String STAR19 = "star19";
    public static final String UNLOCK20 = "unlock20";
    /**
     * Static, so it outlives this instance; it is zeroed by every result dialog, by the back
     * dialog's Yes and on recreation.
     */
    public static int count = 0;
    /**
     * Milliseconds since the START tap, shared by the tick listener and nextQuestion.
     */
    public static double elapsed;
    public Chronometer simpleChronometer;
    /**
     * One integer digit is forced, so values below 1 s format as "0.5", not ".5".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");
    /**
     * Stays null until the asynchronous load succeeds, and again after the ad has been shown or
     * has failed to load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_5);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest1 = new AdRequest.Builder().build();
        // The load is asynchronous, so the ad may still be missing when a result dialog's OK is
        // tapped; the dialogs check mInterstitialAd for that reason.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        // Once an ad is shown, navigation to the level page happens here, on
                        // dismissal or on failure to show, rather than in the dialog.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_add_minus_5.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_add_minus_5.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Set the ad reference to null, to prevent showing ad a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("---adMob", loadAdError.getMessage());
                        // With the reference null, the result dialogs skip the ad and go straight
                        // to the level page.
                        mInterstitialAd = null;
                    }
                });
        // The START lambda touches simpleChronometer only when tapped, by which point the next
        // line has already assigned it. The chronometer does not tick until then, so the tick
        // listener stays idle.
        confirmDialog();
        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Measured from the base set when START was tapped.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                // 135000 ms is 2 min 15 s, the one-star limit shown in the start dialog.
                if(elapsed >= 135000 ) {
                    confirmDialogtimesup();
                }
            }
        });

        EditText number = findViewById(R.id.editTextNumber);
        number.requestFocus();
        // Keeps the keyboard open, since every answer is typed.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Draws the first question; with count at 0 the star checks are skipped.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
            // The chronometer is not stopped here, so time keeps counting while this dialog is
            // open.
            AlertDialog.Builder alert = new AlertDialog.Builder(normal_add_minus_5.this);
            alert.setCancelable(false);
            alert.setMessage("Do you want to Exit?");
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Clears the static counter so the next visit starts at zero.
                    count = 0;
                    finish();
                }

            });
            alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

        alert.create().show();
    }

    public void nextQuestion() {

        // After the tenth correct answer, exactly one tier below applies when elapsed is under
        // 135000. A new question is still drawn below, behind the result dialog.
        if (count == 10){
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // One star for 80 s up to 135 s. Lower tiers set more flags, so the flags are
            // cumulative: STAR17 is written in every tier.
            if(elapsed < 135000 && elapsed >= 80000){
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS17, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR17, true);
                editor.apply();

                String sec = null;
                int min = 0;

                // With elapsed at least 80000, exactly one of these two ifs runs, so min is 1 or 2
                // and sec is never left null. For example, 95000 ms gives 1 min "35.0" sec.
                if (elapsed >= 60000 && elapsed < 120000) {
                    double duration = elapsed - 60000;
                    duration = duration / 1000;
                    sec = seconds.format(duration);
                    min = 1;
                }
                // For example, 130500 ms gives 2 min "10.5" sec.
                if (elapsed >= 120000) {
                    double duration = elapsed - 120000;
                    duration = duration / 1000;
                    sec = seconds.format(duration);
                    min = 2;
                }
                confirmDialog1star(min, sec);
                // Each of the three tiers writes the same unlock flag.
                SharedPreferences sharedPreferences20 = getSharedPreferences(SHARED_PREFS20, MODE_PRIVATE);
                SharedPreferences.Editor editor20 = sharedPreferences20.edit();
                editor20.putBoolean(UNLOCK20, true);
                editor20.apply();
            }
            // Two stars for 30 s up to 80 s.
            if(elapsed < 80000 && elapsed >= 30000){
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS17, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR17, true);
                editor.apply();
                SharedPreferences sharedPreferences18 = getSharedPreferences(SHARED_PREFS18, MODE_PRIVATE);
                SharedPreferences.Editor editor18 = sharedPreferences18.edit();
                editor18.putBoolean(STAR18, true);
                editor18.apply();

                String sec;
                int min;
                // For example, 72300 ms gives 1 min "12.3" sec, while 45000 ms gives 0 min "45.0"
                // sec.
                if (elapsed >= 60000) {
                    double duration = elapsed - 60000;
                    duration = duration / 1000;
                    sec = seconds.format(duration);
                    min = 1;
                } else {
                    sec = seconds.format(elapsed / 1000);
                    min = 0;
                }
                confirmDialog2star(min, sec);
                SharedPreferences sharedPreferences20 = getSharedPreferences(SHARED_PREFS20, MODE_PRIVATE);
                SharedPreferences.Editor editor20 = sharedPreferences20.edit();
                editor20.putBoolean(UNLOCK20, true);
                editor20.apply();
            }
            // Three stars under 30 s; the time is shown in seconds only.
            if(elapsed < 30000){
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS17, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR17, true);
                editor.apply();
                SharedPreferences sharedPreferences18 = getSharedPreferences(SHARED_PREFS18, MODE_PRIVATE);
                SharedPreferences.Editor editor18 = sharedPreferences18.edit();
                editor18.putBoolean(STAR18, true);
                editor18.apply();
                SharedPreferences sharedPreferences19 = getSharedPreferences(SHARED_PREFS19, MODE_PRIVATE);
                SharedPreferences.Editor editor19 = sharedPreferences19.edit();
                editor19.putBoolean(STAR19, true);
                editor19.apply();
                // For example, 27400 ms formats as "27.4".
                String sec = seconds.format(elapsed / 1000);
                confirmDialog3star(sec);
                SharedPreferences sharedPreferences20 = getSharedPreferences(SHARED_PREFS20, MODE_PRIVATE);
                SharedPreferences.Editor editor20 = sharedPreferences20.edit();
                editor20.putBoolean(UNLOCK20, true);
                editor20.apply();
            }
        }

        Random first = new Random();
        // a is always two-digit: 10..99.
        int a = first.nextInt(90) + 10;

        Random symbol1r = new Random();
        int symbol1 = symbol1r.nextInt(2) + 1;

        Random symbol2r = new Random();
        int symbol2 = symbol2r.nextInt(2) + 1;

        // The two coin flips pick b: (1,1) gives 1..9, (1,2) gives 10..99, (2,1) gives -9..-1, and
        // (2,2) gives -a..-10. In each case a+b stays at 0 or more.
        int b = 0;
        if (symbol1 == 1 && symbol2 == 1){
            Random second = new Random();
            b = second.nextInt(9) + 1;
        }
        if (symbol1 == 1 && symbol2 == 2){
            Random second = new Random();
            b = second.nextInt(90) + 10;
        }
        if (symbol1 == 2 && symbol2 == 1){
            Random second = new Random();
            // nextInt(9) yields 0..8, so b is -9..-1.
            b = second.nextInt(9) - 9;
        }
        if (symbol1 == 2 && symbol2 == 2){
            Random second = new Random();
            // a is at least 10, so the bound a-9 is at least 1. For example, a=25 gives
            // nextInt(16), which is 0..15, so b is -25..-10 and a+b is 0..15.
            b = second.nextInt(a - 9) - a;
        }

        int c;
        // Exactly one of b and c is two-digit: a single-digit b (either sign) gets c in 10..99,
        // otherwise c is 1..9.
        if (b < 10 && b > -10){
            Random third = new Random();
            c = third.nextInt(90) + 10;
        } else {
            Random third = new Random();
            c = third.nextInt(9) +1;
        }

        Random symbol3r = new Random();
        int symbol3 = symbol3r.nextInt(2) + 1;

        Random symbol4r = new Random();
        int symbol4 = symbol4r.nextInt(2) + 1;

        int d = 0;
        if (symbol3 == 1 && symbol4 == 1){
            Random four = new Random();
            d = four.nextInt(9) + 1;
        }
        if (symbol3 == 1 && symbol4 == 2){
            Random four = new Random();
            d = four.nextInt(90) + 10;
        }
        if (symbol3 == 2 && symbol4 == 1){
            Random four = new Random();
            // Here r is at least 1, because a+b is 0 or more and c is at least 1. That keeps
            // nextInt(r) legal.
            int r = a + b + c;
            if ( r > 9){
                d = four.nextInt(9) - 9;
            } else {
                // For example, r=6 gives nextInt(6)-6, which is -6..-1, so the total stays at 0 or
                // more.
                d = four.nextInt(r) - r;
            }
        }
        if (symbol3 == 2 && symbol4 == 2){
            Random four = new Random();
            int r = a + b + c;
            if ( r > 99){
                // nextInt(90)-99 is -99..-10, and since r is at least 100 the total stays at 1 or
                // more.
                d = four.nextInt(90) - 99;
            } else if ( r > 9){
                // For example, r=40 gives nextInt(31)-40, which is -40..-10, so a+b+c+d lands in
                // 0..30.
                d = four.nextInt(r - 9) - r;
            } else {
                // Too small to subtract a two-digit number
                d = four.nextInt(r) - r;
            }
        }

        int e;
        // The same pairing as for c: exactly one of d and e is two-digit. Since e is at least 1
        // and a+b+c+d is at least 0, the answer is always 1 or more.
        if (d < 10 && d > -10){
            Random five = new Random();
            e = five.nextInt(90) + 10;
        } else {
            Random five = new Random();
            e = five.nextInt(9) +1;
        }

        TextView show = findViewById(R.id.textView);
        String str_a = Integer.toString(a);
        String str_b = Integer.toString(b);
        String str_c = Integer.toString(c);
        String str_d = Integer.toString(d);
        String str_e = Integer.toString(e);
        TextView show2 = findViewById(R.id.textView2);
        TextView show3 = findViewById(R.id.textView3);
        TextView show4 = findViewById(R.id.textView4);
        TextView show5 = findViewById(R.id.textView5);
        TextView counter = findViewById(R.id.counter);
        show.setText(str_a);
        show2.setText(str_b);
        show3.setText(str_c);
        show4.setText(str_d);
        show5.setText(str_e);

        // A one-element array lets the anonymous watcher both read the answer and null it, which a
        // plain local captured by the watcher could not allow.
        final String[] ansString = {Integer.toString(a + b + c + d + e)};

        EditText editText = findViewById(R.id.editTextNumber);
        // A new watcher is added on every call and none is removed. Older watchers stay attached
        // but can no longer match, because their own answer slot was set to null.
        editText.addTextChangedListener(new TextWatcher() {
            final EditText answer = findViewById(R.id.editTextNumber);
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String userInput = editable.toString();
                // The comparison is an exact string match. Input such as "07" or " 7" never equals
                // "7", and no separate submit step exists.
                if(userInput.equals(ansString[0])){
                    // Clearing the box fires every attached watcher with "". That never matches,
                    // because each answer is at least 1.
                    answer.setText("");
                    count++;
                    String sc = Integer.toString(count);
                    counter.setText(sc);
                    // Disables this watcher for good, since equals(null) is always false.
                    ansString[0] =null;
                    // Draws the next question and adds its watcher; on the tenth match this is
                    // also where the star checks run.
                    nextQuestion();
                }
            }
        });

    }

    private void confirmDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(normal_add_minus_5.this);
        alert.setCancelable(false);
        alert.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 2min 15s - 1 star\nUnder 1min 20s - 2 stars\nUnder 30s - 3 stars")
                .setPositiveButton("START", (dialog, id) -> {
                    dialog.cancel();
                    // Setting the base to now makes elapsed count from this tap, not from when the
                    // screen was created.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime()); //Reset chronometer
                    simpleChronometer.start();
                }).show();
    }

    /**
     * Every result dialog's OK does the same thing: it zeroes count, then either shows the ad,
     * whose callbacks handle navigation, or opens the level page and finishes itself.
     */
    private void confirmDialog1star(int min, String sec) {
        AlertDialog.Builder alert = new AlertDialog.Builder(normal_add_minus_5.this);
        alert.setCancelable(false);
        alert.setTitle("TIME'S UP")
                .setMessage("Congratulations! " + "You have completed in " + min + " min " + sec + " sec" + "\n1 star awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    // If the ad is shown, this screen stays until the ad is dismissed or fails to
                    // show.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_5.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_5.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    private void confirmDialog2star(int min, String sec) {
        AlertDialog.Builder alert = new AlertDialog.Builder(normal_add_minus_5.this);
        alert.setCancelable(false);
        alert.setTitle("TIME'S UP")
                .setMessage("Congratulations! " + "You have completed in " + min + " min " + sec + " sec" + "\n2 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_5.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_5.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    private void confirmDialog3star(String sec) {
        AlertDialog.Builder alert = new AlertDialog.Builder(normal_add_minus_5.this);
        alert.setCancelable(false);
        alert.setTitle("TIME'S UP")
                .setMessage("Congratulations! " + "You have completed in " + sec + " sec" + "\n3 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_5.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_5.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Stopping first halts the ticks, so this dialog is not raised again on the next tick.
     */
    private void confirmDialogtimesup() {
        simpleChronometer.stop();
        AlertDialog.Builder alert = new AlertDialog.Builder(normal_add_minus_5.this);
        alert.setCancelable(false);
        alert.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_5.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_5.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
}
