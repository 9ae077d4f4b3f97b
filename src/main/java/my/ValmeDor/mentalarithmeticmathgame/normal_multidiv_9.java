/*
 * Runs a timed round of ten two-digit multiplication questions and turns the finish time into
 * stars saved in shared preferences. onCreate starts loading an interstitial ad, shows a start
 * dialog whose button sets the chronometer base and starts it, and shows the first question.
 * nextQuestion builds each question with a text watcher; on an exact match the watcher increments
 * the static count and calls nextQuestion again. At ten answers nextQuestion reads the elapsed
 * time, writes the star flags and opens a result dialog. The chronometer tick ends the round at
 * 120 seconds, and each result dialog shows the ad if one is loaded, otherwise it goes back to the
 * level page.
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

public class normal_multidiv_9 extends AppCompatActivity {

    /**
     * Correct answers this round. It is static, so it survives across instances of the screen. It
     * is reset by each result dialog's OK, by the exit dialog's Yes and by recreation.
     */
    public static int count = 0;
    /**
     * Milliseconds since the chronometer base. The tick listener and nextQuestion both write it,
     * and the star ranges read it.
     */
    public static double elapsed;
    /**
     * The loaded ad, or null while loading, after a failed load or once shown. The result dialogs
     * branch on it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Round timer. Its base is set only when START is pressed, so timing begins at that click.
     */
    public Chronometer simpleChronometer;

    /**
     * One decimal place, e.g. 35250 ms gives "35.2". Values under one second print with a
     * leading zero, e.g. "0.4".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");

    /**
     * Each flag has its own preferences file and one boolean key. A finish sets every star up to
     * the one earned, e.g. three stars sets 73, 74 and 75, and only true is ever written.
     */
    public static final String SHARED_PREFS73 = "sharedPrefs73";
    public static final String STAR73 = "star73";
    public static final String SHARED_PREFS74 = "sharedPrefs74";
    public static final String STAR74 = "star74";
    public static final String SHARED_PREFS75 = "sharedPrefs75";
    public static final String STAR75 = "star75";
    public static final String SHARED_PREFS76 = "sharedPrefs76";
    /**
     * Set true on any finish of ten answers inside the two-minute limit, whatever the star count.
     */
    public static final String UNLOCK76 = "unlock76";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_9);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // Starts the ads SDK. The completion callback is empty, so nothing waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the interstitial in the background. The callbacks only set or clear
        // mInterstitialAd and hook the full-screen events, so play does not depend on the ad
        // arriving.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        // Dismissal and failure to show both open the level page and finish this
                        // screen, so once an ad is shown, the navigation happens here.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_multidiv_9.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_multidiv_9.this, level_page_normal_multidiv.class);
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
                        // With the ad null, the result dialogs go straight to the level page.
                        mInterstitialAd = null;
                    }
                });

        // Shown before simpleChronometer is assigned below. Its START handler only runs on a later
        // click, when the field is already set.
        confirmDialog();

        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer simpleChronometer) {
                // Ticks come about once a second and only while the chronometer runs, so the limit
                // is caught within about a second after 120000 ms. The time-up dialog stops the
                // chronometer, so it opens once.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if (elapsed >= 120000)
                    confirmDialogtimesup();
            }
        });

        EditText editText = (EditText) findViewById(R.id.editTextNumber);
        editText.requestFocus();
        // Keeps the soft keyboard showing so answers can be typed straight away.
        normal_multidiv_9.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The first question is already shown behind the start dialog, before timing starts.
        nextQuestion();
    }


    /**
     * Leaves without an ad and without writing stars. Yes clears count so the next round starts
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
        // Runs on the call made right after the tenth correct answer. The ranges do not overlap,
        // so at most one branch runs. At 120000 ms or more none of them runs, and the tick
        // listener's time-up dialog ends the round instead.
        if (count == 10) {
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // One star for 80 to under 120 seconds, shown as minutes and remaining seconds, e.g.
            // 95400 ms gives 1 min and (95400 - 60000) / 1000 = 35.4 sec.
            if (elapsed < 120000 && (elapsed >= 80000)) {
                simpleChronometer.stop();
                SharedPreferences prefs73 = getSharedPreferences(SHARED_PREFS73, MODE_PRIVATE);
                SharedPreferences.Editor editor73 = prefs73.edit();
                editor73.putBoolean(STAR73, true);
                editor73.apply();
                if (elapsed >= 60000)
                    confirmDialog1star(1, seconds.format((elapsed - 60000) / 1000));
                else
                    confirmDialog1star(0, seconds.format(elapsed / 1000));
                SharedPreferences prefs76 = getSharedPreferences(SHARED_PREFS76, MODE_PRIVATE);
                SharedPreferences.Editor editor76 = prefs76.edit();
                editor76.putBoolean(UNLOCK76, true);
                editor76.apply();
            }
            // Two stars for 40 to under 80 seconds. The split works as for one star: 72500 ms
            // gives 1 min 12.5 sec, while 45300 ms gives 0 min 45.3 sec.
            if (elapsed < 80000 && (elapsed >= 40000)) {
                simpleChronometer.stop();
                SharedPreferences prefs73 = getSharedPreferences(SHARED_PREFS73, MODE_PRIVATE);
                SharedPreferences.Editor editor73 = prefs73.edit();
                editor73.putBoolean(STAR73, true);
                editor73.apply();
                SharedPreferences prefs74 = getSharedPreferences(SHARED_PREFS74, MODE_PRIVATE);
                SharedPreferences.Editor editor74 = prefs74.edit();
                editor74.putBoolean(STAR74, true);
                editor74.apply();
                if (elapsed >= 60000)
                    confirmDialog2star(1, seconds.format((elapsed - 60000) / 1000));
                else
                    confirmDialog2star(0, seconds.format(elapsed / 1000));
                SharedPreferences prefs76 = getSharedPreferences(SHARED_PREFS76, MODE_PRIVATE);
                SharedPreferences.Editor editor76 = prefs76.edit();
                editor76.putBoolean(UNLOCK76, true);
                editor76.apply();
            }
            // Three stars under 40 seconds, shown as seconds alone, e.g. 38100 ms gives 38.1.
            if (elapsed < 40000) {
                simpleChronometer.stop();
                SharedPreferences prefs73 = getSharedPreferences(SHARED_PREFS73, MODE_PRIVATE);
                SharedPreferences.Editor editor73 = prefs73.edit();
                editor73.putBoolean(STAR73, true);
                editor73.apply();
                SharedPreferences prefs74 = getSharedPreferences(SHARED_PREFS74, MODE_PRIVATE);
                SharedPreferences.Editor editor74 = prefs74.edit();
                editor74.putBoolean(STAR74, true);
                editor74.apply();
                SharedPreferences prefs75 = getSharedPreferences(SHARED_PREFS75, MODE_PRIVATE);
                SharedPreferences.Editor editor75 = prefs75.edit();
                editor75.putBoolean(STAR75, true);
                editor75.apply();
                confirmDialog3star(seconds.format(elapsed / 1000));
                SharedPreferences prefs76 = getSharedPreferences(SHARED_PREFS76, MODE_PRIVATE);
                SharedPreferences.Editor editor76 = prefs76.edit();
                editor76.putBoolean(UNLOCK76, true);
                editor76.apply();
            }
        }

        // A new question is still built after the tenth answer. It sits behind the result dialog.
        Random ra = new Random();
        // Each factor is 10 to 99, so the product runs from 100 to 9801, e.g. 47 x 86 expects
        // "4042".
        int multiply1 = ra.nextInt(90) + 10;
        Random rm = new Random();
        int multiply2 = rm.nextInt(90) + 10;
        int ans = multiply1 * multiply2;

        TextView textView = (TextView) findViewById(R.id.textView);
        TextView counter = (TextView) findViewById(R.id.counter);

        textView.setText(multiply1 + " x " + multiply2);

        // Kept in a one-element array so the watcher can clear it after a match.
        final String[] ansString ={Integer.toString(ans)};

        EditText editText = (EditText) findViewById(R.id.editTextNumber);

        // Each call adds one more watcher to the same field. Older watchers remain attached but
        // can no longer match, because their answer was nulled.
        editText.addTextChangedListener(new TextWatcher() {
            final EditText editText = (EditText) findViewById(R.id.editTextNumber);

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Checked on every keystroke against the exact digits, with no submit step. Extra
                // spaces or a leading zero never match, and a partial entry such as "40" waits for
                // more digits.
                if (editable.toString().equals(ansString[0])) {
                    // Clearing the field fires the watchers again with empty text, which no answer
                    // equals.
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
     * START sets the base to the current time, so every elapsed reading counts from this click.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 2min 00s - 1 star\nUnder 1min 20s - 2 stars\nUnder 40s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                }).show();
    }

    /**
     * min is the whole minute and s the remaining seconds. OK resets count, then either shows the
     * loaded ad, whose callbacks handle the navigation, or opens the level page and finishes.
     */
    private void confirmDialog1star(int min, String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + min + " min " + s + " sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_9.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Takes a minute part like the one-star dialog, since two-star times can pass 60 seconds. The
     * closing flow is the same.
     */
    private void confirmDialog2star(int min,String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + min + " min " + s + " sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_9.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Seconds only, since times here are under 40 seconds. The closing flow matches the other
     * result dialogs.
     */
    private void confirmDialog3star(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);   // back button will does nothing when dialog box is showing
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + s + " sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_9.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }


    /**
     * Reached from the tick at 120 seconds, with no star written. Stopping the chronometer first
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
                        mInterstitialAd.show(normal_multidiv_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_9.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
}
