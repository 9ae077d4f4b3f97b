/*
 * Runs one timed round of ten mental-arithmetic questions, each asking for the sum of three
 * numbers, and rates the finish time with one to three stars. onCreate loads an interstitial ad,
 * wires a chronometer whose tick listener ends the round at 2 min 15 s, and shows a start dialog
 * whose button starts the clock. nextQuestion shows the numbers and installs a text watcher that,
 * on an exact match, raises the static count and calls nextQuestion again. At ten answers,
 * nextQuestion picks a star tier from the elapsed time, records stars and an unlock flag in shared
 * preferences, and shows a result dialog. Each end dialog resets count and returns to the level
 * page, through the interstitial when one has loaded.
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

public class normal_add_minus_7 extends AppCompatActivity {

    /**
     * Each star lives in its own preferences file under its own key; STAR25, STAR26 and STAR27
     * hold the first, second and third star, and UNLOCK28 is set by any finish inside the time
     * limit.
     */
    public static final String SHARED_PREFS25 = "sharedPrefs25";
    public static final String STAR25 = "star25";
    public static final String SHARED_PREFS26 = "sharedPrefs26";
    public static final String STAR26 = "star26";
    public static final String SHARED_PREFS27 = "sharedPrefs27";
    public static final String STAR27 = "star27";
    public static final String SHARED_PREFS28 = "sharedPrefs28";
    public static final String UNLOCK28 = "unlock28";
    public Chronometer simpleChronometer;
    /**
     * Correct answers in the current round; being static, it outlives this activity, so every exit
     * path (back-press Yes, each dialog's OK, recreation) sets it back to 0.
     */
    public static int count = 0;
    /**
     * Milliseconds between the START press and the latest tick or the tenth answer, compared
     * against the 30 000, 80 000 and 135 000 ms tier limits.
     */
    public static double elapsed;
    /**
     * One decimal place, so 35 300 ms past a minute shows as "35.3".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");

    /**
     * Holds the loaded ad until it is shown; stays null while loading, after a load failure and
     * once shown, and the dialogs test it to choose between showing the ad and navigating at once.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_7);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs asynchronously; if the player finishes before onAdLoaded arrives, the
        // result dialogs take the direct navigation branch instead.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // Navigation after the ad lives here, not in the dialogs, so the
                                // level page opens only once the ad has closed.
                                Intent addpage = new Intent(normal_add_minus_7.this, level_page_normal_addminus.class);
                                startActivity(addpage);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // Without this fallback a failed show would leave the player on
                                // the finished round with no way forward but the back button.
                                Intent addpage = new Intent(normal_add_minus_7.this, level_page_normal_addminus.class);
                                startActivity(addpage);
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
                        Log.i("---adMob", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });


        // The dialog cannot be cancelled, so the clock starts only from its START button; the
        // first question is already shown beneath it.
        confirmDialog();
        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);
        // Ticks arrive only while the chronometer runs, roughly once a second, so the time-up
        // check can fire up to about a second after 2 min 15 s.
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer arg0) {
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                // confirmDialogtimesup stops the chronometer, which ends further ticks and keeps a
                // second time-up dialog from stacking.
                if (elapsed >= 135000) {
                    confirmDialogtimesup();
                }
            }
        });

        EditText editTextNumber = (EditText) findViewById(R.id.editTextNumber);
        editTextNumber.requestFocus();
        // Keeps the keyboard showing, since answers are typed straight into this field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();


    }

    /**
     * Asks before leaving; Yes clears count and just finishes, returning to whatever screen is
     * below rather than opening the level page.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                count = 0;
                finish();
            }
        });

        builder.setNegativeButton("No",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Called once from onCreate and then again by the watcher after each correct answer, so it
     * both scores a finished round and deals the next question.
     */
    public void nextQuestion() {
        // Only the tenth correct answer reaches this block; the tier conditions below are
        // disjoint, so at most one fires, and none does at 135 000 ms or more, which the tick
        // listener handles.
        if(count == 10) {
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            if (elapsed < 135000 && elapsed >= 80000) {
                simpleChronometer.stop();
                // One star: 80 s up to 2 min 15 s. Only STAR25 is written, and any stars won
                // earlier stay true since nothing here clears them.
                SharedPreferences sharedPreferences25 = getSharedPreferences(SHARED_PREFS25, MODE_PRIVATE);
                SharedPreferences.Editor editor25 = sharedPreferences25.edit();
                editor25.putBoolean(STAR25, true);
                editor25.apply();
                int min = 0;
                String sec = null;
                // Splits the time into minutes and seconds; 95 300 ms gives min 1 and sec "35.3",
                // and 125 000 ms gives min 2 and sec "5.0".
                if (elapsed >= 60000 && elapsed < 120000) {
                    min = 1;
                    sec = seconds.format((elapsed - 60000.0) / 1000.0);
                }
                if (elapsed >= 120000) {
                    min = 2;
                    sec = seconds.format((elapsed - 120000.0) / 1000.0);
                }
                confirmDialog1star(min, sec);

                // The unlock flag is written in every tier, so any finish inside the limit opens
                // the next level.
                SharedPreferences sharedPreferences28 = getSharedPreferences(SHARED_PREFS28, MODE_PRIVATE);
                SharedPreferences.Editor editor28 = sharedPreferences28.edit();
                editor28.putBoolean(UNLOCK28, true);
                editor28.apply();

            }
            // Two stars: 30 s up to 80 s, writing both STAR25 and STAR26.
            if (elapsed < 80000 && elapsed >= 30000) {
                simpleChronometer.stop();
                SharedPreferences sharedPreferences25 = getSharedPreferences(SHARED_PREFS25, MODE_PRIVATE);
                SharedPreferences.Editor editor25 = sharedPreferences25.edit();
                editor25.putBoolean(STAR25, true);
                editor25.apply();
                SharedPreferences sharedPreferences26 = getSharedPreferences(SHARED_PREFS26, MODE_PRIVATE);
                SharedPreferences.Editor editor26 = sharedPreferences26.edit();
                editor26.putBoolean(STAR26, true);
                editor26.apply();
                int min = 0;
                String sec;
                // 65 000 ms shows as 1 min "5.0" sec, while 45 000 ms stays 0 min "45.0" sec.
                if (elapsed >= 60000) {
                    min = 1;
                    sec = seconds.format((elapsed - 60000.0) / 1000.0);
                } else {
                    sec = seconds.format(elapsed / 1000.0);
                }
                confirmDialog2star(min, sec);

                SharedPreferences sharedPreferences28 = getSharedPreferences(SHARED_PREFS28, MODE_PRIVATE);
                SharedPreferences.Editor editor28 = sharedPreferences28.edit();
                editor28.putBoolean(UNLOCK28, true);
                editor28.apply();
            }
            // Three stars: under 30 s, writing all three star keys; the dialog shows seconds only,
            // so 24 700 ms reads "24.7".
            if (elapsed < 30000) {
                simpleChronometer.stop();
                SharedPreferences sharedPreferences25 = getSharedPreferences(SHARED_PREFS25, MODE_PRIVATE);
                SharedPreferences.Editor editor25 = sharedPreferences25.edit();
                editor25.putBoolean(STAR25, true);
                editor25.apply();
                SharedPreferences sharedPreferences26 = getSharedPreferences(SHARED_PREFS26, MODE_PRIVATE);
                SharedPreferences.Editor editor26 = sharedPreferences26.edit();
                editor26.putBoolean(STAR26, true);
                editor26.apply();
                SharedPreferences sharedPreferences27 = getSharedPreferences(SHARED_PREFS27, MODE_PRIVATE);
                SharedPreferences.Editor editor27 = sharedPreferences27.edit();
                editor27.putBoolean(STAR27, true);
                editor27.apply();
                confirmDialog3star(seconds.format(elapsed / 1000.0));

                SharedPreferences sharedPreferences28 = getSharedPreferences(SHARED_PREFS28, MODE_PRIVATE);
                SharedPreferences.Editor editor28 = sharedPreferences28.edit();
                editor28.putBoolean(UNLOCK28, true);
                editor28.apply();
            }
        }

        Random r = new Random();
        // First and third operands are two-digit, from 10 to 99.
        int a = r.nextInt(90) + 10;
        int b;
        // int_random is 1 or 2 with equal odds; for 2, nextInt(a - 9) yields 0 to a - 10, so with
        // a = 25, b runs from -25 to -10 and a + b stays between 0 and 15, keeping the partial sum
        // non-negative.
        int int_random = r.nextInt(2) + 1;
        // Second operand is either a positive two-digit number or a negative one not larger than a
        if (int_random == 1)
            b = r.nextInt(90) + 10;
        else
            b = r.nextInt((a - 9)) - a;
        int c = r.nextInt(90) + 10;


        TextView numfirst = (TextView) findViewById(R.id.textView);
        String strnum1 = Integer.toString(a);
        String strnum2 = Integer.toString(b);
        String strnum3 = Integer.toString(c);
        TextView numsecond = (TextView) findViewById(R.id.textView2);
        TextView numpair3 = (TextView) findViewById(R.id.textView3);
        TextView counter = (TextView) findViewById(R.id.counter);
        numfirst.setText(strnum1);
        numsecond.setText(strnum2);
        numpair3.setText(strnum3);
        // A one-slot array lets the anonymous watcher read the expected answer and clear it after
        // a match.
        String[] ansString = new String[1];
        ansString[0] = Integer.toString(a+b+c);


        EditText editTextNumber = (EditText) findViewById(R.id.editTextNumber);
        // A new watcher is added for each question while earlier ones stay attached, which is why
        // a matched watcher nulls its answer: equals(null) is false, so an old watcher never
        // matches again.
        editTextNumber.addTextChangedListener(new TextWatcher() {

            final EditText editText = (EditText) findViewById(R.id.editTextNumber);

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //is called when any modification is done in edittext text field
                if (s.toString().equals(ansString[0])) {
                    // Clearing the field fires afterTextChanged again with "", which never equals
                    // a numeric answer, so it cannot score twice.
                    editText.setText("");
                    count++;
                    String str = Integer.toString(count);
                    counter.setText(str);
                    ansString[0] = null;
                    // Scores the round when count has just reached 10, then lays out the following
                    // question.
                    nextQuestion();
                }
            }
        });
    }


    /**
     * Shows the star thresholds; START sets the chronometer base to the current time, so elapsed
     * is measured from this press rather than from screen creation.
     */
    private void confirmDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(normal_add_minus_7.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 2min 15s - 1 star\nUnder 1min 20s - 2 stars\nUnder 30s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                })
                .show();

    }

    /**
     * Result for a one-star finish; OK resets count and leaves either through the interstitial,
     * whose callbacks then open the level page, or straight to the level page if no ad has loaded.
     */
    private void confirmDialog1star(int mins, String secs) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(normal_add_minus_7.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + mins + " min " + secs + " sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_7.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent addpage = new Intent(normal_add_minus_7.this, level_page_normal_addminus.class);
                        startActivity(addpage);
                        finish();
                    }
                })
                .show();

    }
    /**
     * Same flow as the one-star dialog with a two-star message; min can be 0 or 1 here.
     */
    private void confirmDialog2star(int mins, String secs) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(normal_add_minus_7.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + mins + " min " + secs + " sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_7.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent addpage = new Intent(normal_add_minus_7.this, level_page_normal_addminus.class);
                        startActivity(addpage);
                        finish();
                    }
                })
                .show();
    }
    /**
     * Three-star result; takes only the formatted seconds because a finish under 30 s never
     * reaches a minute.
     */
    private void confirmDialog3star(String secs ) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(normal_add_minus_7.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + secs + " sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_7.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent addpage = new Intent(normal_add_minus_7.this, level_page_normal_addminus.class);
                        startActivity(addpage);
                        finish();
                    }

                })
                .show();
    }
    /**
     * Reached from the tick listener once 135 000 ms pass; reports how many answers were right
     * before the limit, and writes no stars or unlock flag.
     */
    private void confirmDialogtimesup() {
        simpleChronometer.stop();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(normal_add_minus_7.this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions." + "\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_7.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent addpage = new Intent(normal_add_minus_7.this, level_page_normal_addminus.class);
                        startActivity(addpage);
                        finish();
                    }
                })
                .show();
    }
}
