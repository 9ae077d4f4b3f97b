/*
 * Runs one timed level of ten division questions. Each question shows a dividend and divisor built
 * from random numbers, and a text watcher on the input field moves on as soon as the typed text
 * equals the quotient. START sets the chronometer base, and a tick listener ends the round with a
 * time's-up dialog at 40 seconds. On the tenth correct answer, nextQuestion grades the elapsed
 * time into one to three stars, stores them with an unlock flag in shared preferences and shows a
 * result dialog. Every end dialog leads back to the level page, going through the interstitial
 * ad's callbacks when one has loaded.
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

/**
 * Activity for this level; the static count and elapsed are read by the watcher, the tick listener
 * and the dialogs, while the chronometer and ad reference belong to the instance.
 */
public class normal_multidiv_4 extends AppCompatActivity {

    /**
     * Times the round from the base set when START is tapped; its tick listener is what enforces
     * the time limit, roughly once a second.
     */
    public Chronometer simpleChronometer;
    /**
     * Gives seconds with one decimal place, e.g. 18400 ms becomes 18.4 and is shown as "18.4".
     */
    DecimalFormat seconds = new DecimalFormat("##.0");

    /**
     * Milliseconds since the chronometer base; every tick writes it, and nextQuestion takes a
     * fresh reading at the tenth answer so the grade doesn't use a value up to a tick old.
     */
    public static double elapsed;
    /**
     * Each star flag and the unlock flag lives in its own preferences file under its own key; this
     * level only ever writes true to them, so a slower later run never clears a star earned
     * before.
     */
    public static final String SHARED_PREFS53 = "sharedPrefs53";
    public static final String STAR53 = "star53";
    public static final String SHARED_PREFS54 = "sharedPrefs54";
    public static final String STAR54 = "star54";
    public static final String SHARED_PREFS55 = "sharedPrefs55";
    public static final String STAR55 = "star55";
    public static final String SHARED_PREFS56 = "sharedPrefs56";
    public static final String UNLOCK56 = "unlock56";

    /**
     * Correct answers so far. Because it is static, it outlives this activity; the exit and result
     * dialog buttons reset it to 0, and so does a recreation.
     */
    public static int count = 0;

    /**
     * Null until a load succeeds, and null again once the ad has been shown or after a failed
     * load; the end dialogs test it to choose between showing the ad and opening the level page
     * directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_4);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        //Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Interstitial Ads initialize
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            // The loaded ad gets its callback here, because once an end dialog shows the ad,
            // leaving this screen is up to that callback.
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("---adMob", "onAdLoaded"); //Debug

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // Dismissing the ad is where the level page opens, and finish drops this
                        // finished level from the back stack.
                        Intent intent4 = new Intent(normal_multidiv_4.this, level_page_normal_multidiv.class);
                        startActivity(intent4);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // Same route when the ad can't be shown, so the player isn't left on a
                        // finished round.
                        Intent intent4 = new Intent(normal_multidiv_4.this, level_page_normal_multidiv.class);
                        startActivity(intent4);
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("---adMob", loadAdError.getMessage());
                // With the reference null, every end dialog takes its direct path to the level
                // page.
                mInterstitialAd = null;
            }
        });

        // The dialog is built before the chronometer lookup below; its START button only runs
        // after onCreate returns, by which time simpleChronometer is assigned.
        confirmDialog();
        // Not started here, so there are no ticks and no time limit until START sets the base.
        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // e.g. a reading of 41000 ms here passes the limit below.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

                // 40000 ms is the same bound as the top of the one-star band, so a round that runs
                // out here can't also be graded.
                if(elapsed >= 40000){
                    // confirmDialogtimesup stops the chronometer, so ticks end and this dialog
                    // opens only once.
                    confirmDialogtimesup();
                }
            }
        });


        EditText eT_input = findViewById(R.id.editTextNumber);
        eT_input.requestFocus();
        // Keeps the soft keyboard up so answers can be typed as soon as the round begins.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The first question is set up now, behind the start dialog, so it is in place when START
        // is tapped.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Exit has to be confirmed; with setCancelable(false) only Yes or No can close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                count = 0;
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // No returns to the round, with the chronometer still running the whole time.
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Called once from onCreate and then by the watcher after each correct answer; it grades the
     * round when count has reached 10, then always draws a new question and attaches a watcher for
     * its answer.
     */
    public void nextQuestion(){

        // Each correct answer raises count by exactly one, so this sees 10 once per round.
        if(count==10){
            // Bands: 25000–39999 ms earns one star, 15000–24999 two, under 15000 three; they don't
            // overlap, so at most one branch runs, and it writes its own flag plus every lower
            // one. E.g. 18200 ms writes STAR53 and STAR54 and shows "18.2".
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

            //1star
            if(elapsed < 40000 && elapsed>=25000){
                //save 1star and unlock next level
                simpleChronometer.stop();
                // apply saves in the background, so the result dialog isn't held up by the write.
                SharedPreferences prefs1_53 = getSharedPreferences(SHARED_PREFS53, MODE_PRIVATE);
                SharedPreferences.Editor editor1_53 = prefs1_53.edit();
                editor1_53.putBoolean(STAR53, true);
                editor1_53.apply();

                // The dialog opens now, but the unlock below is written in this same call, before
                // the player can press OK.
                confirmDialog1star(seconds.format(elapsed/1000));

                // All three bands set the next level's unlock, so any finish under 40 seconds
                // opens it.
                SharedPreferences prefs1_56 = getSharedPreferences(SHARED_PREFS56, MODE_PRIVATE);
                SharedPreferences.Editor editor1_56 = prefs1_56.edit();
                editor1_56.putBoolean(UNLOCK56, true);
                editor1_56.apply();
            }
            //2star
            if(elapsed < 25000 && elapsed>=15000){
                //save 2star and unlock next level
                simpleChronometer.stop();
                SharedPreferences prefs1_53 = getSharedPreferences(SHARED_PREFS53, MODE_PRIVATE);
                SharedPreferences.Editor editor1_53 = prefs1_53.edit();
                editor1_53.putBoolean(STAR53, true);
                editor1_53.apply();

                // A two-star result also records the one-star flag written just above.
                SharedPreferences prefs1_54 = getSharedPreferences(SHARED_PREFS54, MODE_PRIVATE);
                SharedPreferences.Editor editor1_54 = prefs1_54.edit();
                editor1_54.putBoolean(STAR54, true);
                editor1_54.apply();

                confirmDialog2star(seconds.format(elapsed/1000));

                SharedPreferences prefs1_56 = getSharedPreferences(SHARED_PREFS56, MODE_PRIVATE);
                SharedPreferences.Editor editor1_56 = prefs1_56.edit();
                editor1_56.putBoolean(UNLOCK56, true);
                editor1_56.apply();
            }
            //3star
            if(elapsed < 15000){
                //save 3star and unlock next level
                simpleChronometer.stop();
                SharedPreferences prefs1_53 = getSharedPreferences(SHARED_PREFS53, MODE_PRIVATE);
                SharedPreferences.Editor editor1_53 = prefs1_53.edit();
                editor1_53.putBoolean(STAR53, true);
                editor1_53.apply();

                SharedPreferences prefs1_54 = getSharedPreferences(SHARED_PREFS54, MODE_PRIVATE);
                SharedPreferences.Editor editor1_54 = prefs1_54.edit();
                editor1_54.putBoolean(STAR54, true);
                editor1_54.apply();

                // Only the fastest band writes the third flag.
                SharedPreferences prefs1_55 = getSharedPreferences(SHARED_PREFS55, MODE_PRIVATE);
                SharedPreferences.Editor editor1_55 = prefs1_55.edit();
                editor1_55.putBoolean(STAR55, true);
                editor1_55.apply();

                confirmDialog3star(seconds.format(elapsed/1000));

                SharedPreferences prefs1_56 = getSharedPreferences(SHARED_PREFS56, MODE_PRIVATE);
                SharedPreferences.Editor editor1_56 = prefs1_56.edit();
                editor1_56.putBoolean(UNLOCK56, true);
                editor1_56.apply();
            }
        }

        // A question is drawn even after grading; it sits behind the result dialog, whose OK
        // button decides where the player goes next.
        Random rand1 = new Random();
        int n1 = rand1.nextInt(90)+10;

        Random rand2 = new Random();
        int n2 = rand2.nextInt(8)+2;

        TextView textView_questions = findViewById(R.id.textView);
        TextView textView_count = findViewById(R.id.counter);
        // n1 runs 10 to 99 and n2 runs 2 to 9, and the dividend is their product, so the division
        // is always exact; e.g. n1=37, n2=6 shows "222 / 6" and expects "37".
        textView_questions.setText(n1*n2+" / "+n2);


        // Held in a one-element array so the anonymous watcher can clear it later, which a plain
        // captured local couldn't allow.
        String[] ansString = {Integer.toString(n1)};
        EditText editText = findViewById(R.id.editTextNumber);
        // Each question adds another watcher and the earlier ones stay on the field; they go quiet
        // because their answer slot is null, and equals(null) is false for any text.
        editText.addTextChangedListener(new TextWatcher() {
            final EditText editText = findViewById(R.id.editTextNumber);

            @Override
            public void afterTextChanged(Editable s) {

                // An exact string match checked after every edit, so the answer counts the moment
                // its last digit is typed, while "037" or " 37" do not.
                if(s.toString().equals(ansString[0])){
                    // Clearing the field runs this watcher again with empty text, which matches no
                    // answer, so nothing is counted twice.
                    editText.setText("");
                    count++;
                    String countex = Integer.toString(normal_multidiv_4.count);
                    textView_count.setText(countex);
                    // Must be nulled before nextQuestion adds the new watcher; otherwise this one
                    // would count its old answer again if it were typed later.
                    ansString[0] = null;
                    nextQuestion();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Shown once from onCreate; it can't be cancelled, so the round only starts through START.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 40s - 1 star\nUnder 25s - 2 stars\nUnder 15s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    // The base is taken at the tap, so time spent reading the rules isn't counted.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                })
                .show();
    }
    /**
     * All result dialogs share one OK route: show the ad if it has loaded, or otherwise go
     * straight to the level page.
     */
    private void confirmDialog1star(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+time+" sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    // With an ad ready, leaving the screen is left to its callbacks.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent4 = new Intent(normal_multidiv_4.this, level_page_normal_multidiv.class);
                        startActivity(intent4);
                        finish();
                    }
                })
                .show();
    }
    private void confirmDialog2star(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+time+" sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent4 = new Intent(normal_multidiv_4.this, level_page_normal_multidiv.class);
                        startActivity(intent4);
                        finish();
                    }
                })
                .show();
    }
    private void confirmDialog3star(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+time+" sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent4 = new Intent(normal_multidiv_4.this, level_page_normal_multidiv.class);
                        startActivity(intent4);
                        finish();
                    }
                })
                .show();
    }
    /**
     * Called from the tick listener once 40 seconds have passed, and reports how many questions
     * were answered by then.
     */
    private void confirmDialogtimesup() {
        // Stopping first ends the ticks, so the listener can't open this dialog again a second
        // later.
        simpleChronometer.stop();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent4 = new Intent(normal_multidiv_4.this, level_page_normal_multidiv.class);
                        startActivity(intent4);
                        finish();
                    }
                })
                .show();
    }

}
