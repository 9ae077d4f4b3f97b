/*
 * Runs a timed round of ten division questions and turns the finish time into stars saved in
 * shared preferences. onCreate starts loading an interstitial ad, shows a start dialog whose
 * button sets the chronometer base and starts it, and shows the first question. nextQuestion
 * builds each question with a text watcher; on an exact match the watcher increments the static
 * count and calls nextQuestion again. At ten answers nextQuestion reads the elapsed time, writes
 * the star flags and opens a result dialog. The chronometer tick ends the round at 80 seconds, and
 * each result dialog shows the ad if one is loaded, otherwise it goes back to the level page.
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

public class normal_multidiv_8 extends AppCompatActivity {

    /**
     * Correct answers this round. It is static, so it outlives one instance of the screen. Each
     * result dialog's OK and the exit dialog's Yes reset it to zero, and so does recreating the
     * screen.
     */
    public static int count = 0;
    /**
     * Milliseconds since the chronometer base. Both the tick listener and nextQuestion write it,
     * and the star ranges are checked against it.
     */
    public static double elapsed;
    /**
     * Holds the loaded ad. It is null while loading, after a failed load and once the ad has
     * shown. The result dialogs test it to choose between showing the ad and going straight to the
     * level page.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Round timer. Its base is set only when START is pressed, so elapsed time counts from that
     * click, not from when the screen opens.
     */
    public Chronometer simpleChronometer;

    /**
     * One decimal place, e.g. 23456 ms gives "23.5". One integer digit is required, so a value
     * under one second prints as "0.4" and the like.
     */
    DecimalFormat seconds = new DecimalFormat("0.0");

    /**
     * Each star and unlock flag lives in its own preferences file under one boolean key. A finish
     * writes every star up to the one earned, e.g. two stars sets both 69 and 70, and only true is
     * ever written, so a saved star is never cleared.
     */
    public static final String SHARED_PREFS69 = "sharedPrefs69";
    public static final String STAR69 = "star69";
    public static final String SHARED_PREFS70 = "sharedPrefs70";
    public static final String STAR70 = "star70";
    public static final String SHARED_PREFS71 = "sharedPrefs71";
    public static final String STAR71 = "star71";
    public static final String SHARED_PREFS72 = "sharedPrefs72";
    /**
     * Set true on any finish of ten answers within the time limit, whatever the star count.
     */
    public static final String UNLOCK72 = "unlock72";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_8);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // Starts the ads SDK. The completion callback is empty, so nothing here waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial in the background. The callbacks only set or clear
        // mInterstitialAd and hook the full-screen events, so the round plays the same whether or
        // not an ad arrives.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        // Dismissal and failure to show both open the level page and finish this
                        // screen, so once an ad is shown, the navigation happens here rather than
                        // in the dialog.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_multidiv_8.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_multidiv_8.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("---adMob", loadAdError.getMessage());
                        // With the ad null, the result dialogs take the direct path to the level
                        // page.
                        mInterstitialAd = null;
                    }
                });

        // This dialog is shown before simpleChronometer is assigned below. That works because its
        // START handler runs later, on a click, by which time the field is set.
        confirmDialog();

        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer simpleChronometer) {
                // Ticks arrive about once a second and only while the chronometer runs, so the
                // limit is caught within about a second after 80000 ms. The time-up dialog stops
                // the chronometer, which halts the ticks so the dialog opens once.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if (elapsed >= 80000)
                    confirmDialogtimesup();
            }
        });

        EditText editText = (EditText) findViewById(R.id.editTextNumber);
        editText.requestFocus();
        // Keeps the soft keyboard showing so answers can be typed without tapping the field.
        normal_multidiv_8.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The first question is already on screen behind the start dialog, before the timer runs.
        nextQuestion();
    }


    /**
     * Leaves without an ad and without writing any star. Yes clears count so a later round starts
     * from zero.
     */
    @Override
    public void onBackPressed() {
        // Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);   // back button will does nothing when dialog box is showing

        builder.setMessage("Do you want to Exit?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                count = 0;
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    public void nextQuestion() {

        // This runs on the call made right after the tenth correct answer. The three ranges do not
        // overlap, so at most one branch runs. At 80000 ms or more none of them runs, and the tick
        // listener's time-up dialog ends the round.
        if (count == 10) {
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // One star for 50 to under 80 seconds. The time is split into minutes and remaining
            // seconds: 67300 ms gives 1 min and (67300 - 60000) / 1000 = 7.3 sec, while 54200 ms
            // gives 0 min and 54.2 sec.
            if (elapsed < 80000 && (elapsed >= 50000)) {
                simpleChronometer.stop();
                SharedPreferences prefs69 = getSharedPreferences(SHARED_PREFS69, MODE_PRIVATE);
                SharedPreferences.Editor editor69 = prefs69.edit();
                editor69.putBoolean(STAR69, true);
                editor69.apply();
                if (elapsed >= 60000)
                    confirmDialog1star(1, seconds.format((elapsed - 60000) / 1000));
                else
                    confirmDialog1star(0, seconds.format(elapsed / 1000));
                SharedPreferences prefs72 = getSharedPreferences(SHARED_PREFS72, MODE_PRIVATE);
                SharedPreferences.Editor editor72 = prefs72.edit();
                editor72.putBoolean(UNLOCK72, true);
                editor72.apply();
            }
            // Two stars for 25 to under 50 seconds, e.g. 31800 ms shows 31.8 sec with no minute
            // part.
            if (elapsed < 50000 && (elapsed >= 25000)) {
                simpleChronometer.stop();
                SharedPreferences prefs69 = getSharedPreferences(SHARED_PREFS69, MODE_PRIVATE);
                SharedPreferences.Editor editor69 = prefs69.edit();
                editor69.putBoolean(STAR69, true);
                editor69.apply();
                SharedPreferences prefs70 = getSharedPreferences(SHARED_PREFS70, MODE_PRIVATE);
                SharedPreferences.Editor editor70 = prefs70.edit();
                editor70.putBoolean(STAR70, true);
                editor70.apply();
                confirmDialog2star(seconds.format(elapsed / 1000));
                SharedPreferences prefs72 = getSharedPreferences(SHARED_PREFS72, MODE_PRIVATE);
                SharedPreferences.Editor editor72 = prefs72.edit();
                editor72.putBoolean(UNLOCK72, true);
                editor72.apply();
            }
            // Three stars under 25 seconds, and all three star flags are written.
            if (elapsed < 25000) {
                simpleChronometer.stop();
                SharedPreferences prefs69 = getSharedPreferences(SHARED_PREFS69, MODE_PRIVATE);
                SharedPreferences.Editor editor69 = prefs69.edit();
                editor69.putBoolean(STAR69, true);
                editor69.apply();
                SharedPreferences prefs70 = getSharedPreferences(SHARED_PREFS70, MODE_PRIVATE);
                SharedPreferences.Editor editor70 = prefs70.edit();
                editor70.putBoolean(STAR70, true);
                editor70.apply();
                SharedPreferences prefs71 = getSharedPreferences(SHARED_PREFS71, MODE_PRIVATE);
                SharedPreferences.Editor editor71 = prefs71.edit();
                editor71.putBoolean(STAR71, true);
                editor71.apply();
                confirmDialog3star(seconds.format(elapsed / 1000));
                SharedPreferences prefs72 = getSharedPreferences(SHARED_PREFS72, MODE_PRIVATE);
                SharedPreferences.Editor editor72 = prefs72.edit();
                editor72.putBoolean(UNLOCK72, true);
                editor72.apply();
            }
        }

        // A new question is still built after the tenth answer. It sits behind the result dialog.
        Random rn = new Random();
        // The dividend is built as quotient times divisor, so the division always comes out whole.
        // The quotient is 100 to 999 and the divisor 2 to 9, e.g. 123 and 7 show "861 / 7" with
        // answer "123".
        int multiply = rn.nextInt(900) + 100;
        Random rd = new Random();
        int divide = rd.nextInt(8) + 2;
        int ans = multiply;

        TextView textView = (TextView) findViewById(R.id.textView);
        TextView counter = (TextView) findViewById(R.id.counter);

        textView.setText((multiply * divide) + " / " + divide);

        // Kept in a one-element array so the watcher can clear it once the answer is given.
        final String[] ansString ={Integer.toString(ans)};

        EditText editText = (EditText) findViewById(R.id.editTextNumber);

        // Each call adds one more watcher to the same field. Earlier watchers stay attached but
        // can no longer match, because their answer was set to null.
        editText.addTextChangedListener(new TextWatcher() {
            final EditText editText = (EditText) findViewById(R.id.editTextNumber);

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // An answer counts the moment the text equals the expected digits exactly, with no
                // submit step. A leading zero or a space never matches, and a prefix such as "12"
                // of "123" waits for the next digit.
                if (editable.toString().equals(ansString[0])) {
                    // Clearing the field fires the watchers again with empty text, which matches
                    // no answer.
                    editText.setText("");
                    count++;
                    String c = Integer.toString(count);
                    counter.setText(c);
                    // Nulling retires this watcher before nextQuestion adds the next one, since
                    // equals(null) is false.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    /**
     * START sets the base to the current time, so the chronometer and every elapsed reading start
     * from zero at this click.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 1min 20s - 1 star\nUnder 50s - 2 stars\nUnder 25s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                }).show();
    }

    /**
     * min is 0 or 1 and s holds the remaining seconds. OK resets count, then either shows the
     * loaded ad, whose callbacks handle the navigation, or goes straight to the level page.
     */
    private void confirmDialog1star(int min, String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + min + " min " + s + " sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_8.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_8.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Same closing flow as confirmDialog1star. The time here is under a minute, so only seconds
     * are shown.
     */
    private void confirmDialog2star(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + s + " sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_8.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_8.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Same closing flow, with only seconds shown because the time is under 25 seconds.
     */
    private void confirmDialog3star(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + s + " sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_8.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_8.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }


    /**
     * Reached from the tick at 80 seconds, with no star written. Stopping the chronometer first
     * halts further ticks. The message reports the correct answers made before time ran out.
     */
    private void confirmDialogtimesup() {
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_8.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_8.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
}
