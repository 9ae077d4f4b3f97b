/*
 * Runs one timed level of ten questions, each the product of three random factors. A text watcher
 * on the input field counts an answer and draws the next question the moment the typed text equals
 * the product. START sets the chronometer base, and a tick listener ends the round at 75 seconds.
 * On the tenth correct answer, nextQuestion grades the elapsed time into one to three stars, saves
 * them with an unlock flag in shared preferences and shows a result dialog, splitting the one-star
 * time into minutes and seconds. All end dialogs return to the level page, through an interstitial
 * ad when one has loaded.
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
 * Activity for this level; the static count and elapsed are shared by the question code, the tick
 * listener and the dialogs.
 */
public class normal_multidiv_5 extends AppCompatActivity {

    /**
     * Stays idle until START; its ticks are what enforce the 75-second limit.
     */
    public Chronometer simpleChronometer;
    /**
     * Always keeps at least one digit before the point, e.g. 3.4 s formats as "3.4" and 52 s as
     * "52.0".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");

    /**
     * Elapsed milliseconds; the tick listener writes it, and nextQuestion takes a fresh reading at
     * the tenth answer before grading.
     */
    public static double elapsed;
    /**
     * Star keys 57 to 59 and unlock key 60 each sit in their own preferences file; this level only
     * writes true to them, so a later, slower run never removes a star.
     */
    public static final String SHARED_PREFS57 = "sharedPrefs57";
    public static final String STAR57 = "star57";
    public static final String SHARED_PREFS58 = "sharedPrefs58";
    public static final String STAR58 = "star58";
    public static final String SHARED_PREFS59 = "sharedPrefs59";
    public static final String STAR59 = "star59";
    public static final String SHARED_PREFS60 = "sharedPrefs60";
    public static final String UNLOCK60 = "unlock60";

    /**
     * Correct answers so far. Because it is static, it outlives this activity; the exit and result
     * dialog buttons reset it to 0, and so does a recreation.
     */
    public static int count = 0;

    /**
     * The loaded interstitial; it is null before loading finishes, after a failed load and once it
     * has been shown.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_5);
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
            // The ad's callback is attached at load time, because the end dialogs hand control to
            // the ad and rely on it to leave this screen.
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
                        // Dismissing the ad is where the level page opens; finish drops this level
                        // from the back stack.
                        Intent intent5 = new Intent(normal_multidiv_5.this, level_page_normal_multidiv.class);
                        startActivity(intent5);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // Same route if the ad can't be shown, so the player isn't stuck on the
                        // finished round.
                        Intent intent5 = new Intent(normal_multidiv_5.this, level_page_normal_multidiv.class);
                        startActivity(intent5);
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
                // A failed load leaves every end dialog on its direct route to the level page.
                mInterstitialAd = null;
            }
        });

        // Built before the chronometer lookup below; START only runs after onCreate returns, by
        // which point simpleChronometer is assigned.
        confirmDialog();
        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // e.g. a reading of 76000 ms passes the limit below.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

                // 75000 ms matches the "Under 1min 15s" rule in the start dialog and the top of
                // the one-star band.
                if(elapsed >= 75000){
                    // confirmDialogtimesup stops the chronometer, so no later tick reaches this
                    // again.
                    confirmDialogtimesup();
                }
            }
        });


        EditText eT_input = findViewById(R.id.editTextNumber);
        eT_input.requestFocus();
        // Keeps the soft keyboard visible so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The first question is set up behind the start dialog, ready when START is tapped.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Exit has to be confirmed; setCancelable(false) means only Yes or No closes the dialog.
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
                // No returns to the round; the chronometer has kept running meanwhile.
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Runs once from onCreate and then after each correct answer; it grades when count is 10, then
     * always draws a new question and adds a watcher for it.
     */
    public void nextQuestion(){

        if(count==10){
            // Bands: 45000–74999 ms earns one star, 23000–44999 two, under 23000 three; they don't
            // overlap, so at most one branch runs, and each writes its own flag plus all lower
            // ones.
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

            //1star
            if(elapsed < 75000 && elapsed>=45000){
                //save 1star and unlock next level
                simpleChronometer.stop();
                // apply saves in the background, so the result dialog isn't held up by the write.
                SharedPreferences prefs1_57 = getSharedPreferences(SHARED_PREFS57, MODE_PRIVATE);
                SharedPreferences.Editor editor1_57 = prefs1_57.edit();
                editor1_57.putBoolean(STAR57, true);
                editor1_57.apply();

                String result1star;
                int elapsedminutes5;
                // Only this band can pass a minute, so only the one-star dialog takes minutes
                // apart; e.g. 63400 ms gives 1 min and "3.4" sec, while 52000 ms gives 0 min and
                // "52.0" sec.
                if(elapsed>=60000){
                    elapsedminutes5 = 1;
                    result1star = seconds.format((elapsed-60000)/1000);
                }
                else{
                    elapsedminutes5 = 0;
                    result1star = seconds.format(elapsed/1000);
                }
                confirmDialog1star(elapsedminutes5, result1star);

                // All three bands set the next level's unlock, so any finish within 75 seconds
                // opens it.
                SharedPreferences prefs1_60 = getSharedPreferences(SHARED_PREFS60, MODE_PRIVATE);
                SharedPreferences.Editor editor1_60 = prefs1_60.edit();
                editor1_60.putBoolean(UNLOCK60, true);
                editor1_60.apply();
            }
            //2star
            if(elapsed < 45000 && elapsed>=23000){
                //save 2star and unlock next level
                simpleChronometer.stop();
                SharedPreferences prefs1_57 = getSharedPreferences(SHARED_PREFS57, MODE_PRIVATE);
                SharedPreferences.Editor editor1_57 = prefs1_57.edit();
                editor1_57.putBoolean(STAR57, true);
                editor1_57.apply();

                // A two-star result also writes the one-star flag just above.
                SharedPreferences prefs1_58 = getSharedPreferences(SHARED_PREFS58, MODE_PRIVATE);
                SharedPreferences.Editor editor1_58 = prefs1_58.edit();
                editor1_58.putBoolean(STAR58, true);
                editor1_58.apply();

                // Times in this band stay under 45 s, so plain seconds are enough, e.g. 31200 ms
                // shows "31.2".
                confirmDialog2star(seconds.format(elapsed/1000));

                SharedPreferences prefs1_60 = getSharedPreferences(SHARED_PREFS60, MODE_PRIVATE);
                SharedPreferences.Editor editor1_60 = prefs1_60.edit();
                editor1_60.putBoolean(UNLOCK60, true);
                editor1_60.apply();
            }
            //3star
            if(elapsed < 23000){
                //save 3star and unlock next level
                simpleChronometer.stop();
                SharedPreferences prefs1_57 = getSharedPreferences(SHARED_PREFS57, MODE_PRIVATE);
                SharedPreferences.Editor editor1_57 = prefs1_57.edit();
                editor1_57.putBoolean(STAR57, true);
                editor1_57.apply();

                SharedPreferences prefs1_58 = getSharedPreferences(SHARED_PREFS58, MODE_PRIVATE);
                SharedPreferences.Editor editor1_58 = prefs1_58.edit();
                editor1_58.putBoolean(STAR58, true);
                editor1_58.apply();

                // Only the fastest band writes the third flag.
                SharedPreferences prefs1_59 = getSharedPreferences(SHARED_PREFS59, MODE_PRIVATE);
                SharedPreferences.Editor editor1_59 = prefs1_59.edit();
                editor1_59.putBoolean(STAR59, true);
                editor1_59.apply();

                // e.g. 19800 ms lands here and shows "19.8" with all three flags set.
                confirmDialog3star(seconds.format(elapsed/1000));

                SharedPreferences prefs1_60 = getSharedPreferences(SHARED_PREFS60, MODE_PRIVATE);
                SharedPreferences.Editor editor1_60 = prefs1_60.edit();
                editor1_60.putBoolean(UNLOCK60, true);
                editor1_60.apply();
            }
        }

        // Three independent factors from 2 to 9, so answers run from 8 to 729; e.g. 4, 7 and 3
        // show "4 x 7 x 3" and expect "84".
        Random rand1 = new Random();
        int n1 = rand1.nextInt(8)+2;

        Random rand2 = new Random();
        int n2 = rand2.nextInt(8)+2;

        Random rand3 = new Random();
        int n3 = rand3.nextInt(8)+2;

        TextView textView_questions = findViewById(R.id.textView);
        TextView textView_count = findViewById(R.id.counter);
        // A question is drawn even after grading; it sits behind the result dialog, whose OK
        // button decides where the player goes.
        textView_questions.setText(n1+" x "+n2+" x "+n3);


        // One-element array so the watcher can null the answer out once it has been used.
        String[] ansString = {Integer.toString(n1*n2*n3)};
        EditText editText = findViewById(R.id.editTextNumber);
        // Each question adds another watcher; older ones stay on the field but can't match once
        // their answer is null, as equals(null) is false.
        editText.addTextChangedListener(new TextWatcher() {
            final EditText editText = findViewById(R.id.editTextNumber);

            @Override
            public void afterTextChanged(Editable s) {

                // Exact string comparison after every edit, so "84" counts the moment its second
                // digit is typed, and "8" alone does not.
                if(s.toString().equals(ansString[0])){
                    // Clearing re-enters afterTextChanged with empty text, which matches no
                    // answer, so nothing is counted twice.
                    editText.setText("");
                    count++;
                    String countex = Integer.toString(normal_multidiv_5.count);
                    textView_count.setText(countex);
                    // Nulled before nextQuestion so this watcher won't count its old answer again
                    // on later input.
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
     * The only way to start the round, since it can't be cancelled.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 1min 15s - 1 star\nUnder 45s - 2 stars\nUnder 23s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    // Base set at the tap, so time spent reading the rules isn't counted.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                })
                .show();
    }
    /**
     * Takes minutes and seconds apart, e.g. 1 and "3.4" read "1 min 3.4 sec".
     */
    private void confirmDialog1star(int minute, String second) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+minute+" min "+second+" sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    // With an ad ready, leaving the screen is left to its callbacks; otherwise the
                    // level page opens directly.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent5 = new Intent(normal_multidiv_5.this, level_page_normal_multidiv.class);
                        startActivity(intent5);
                        finish();
                    }
                })
                .show();
    }
    /**
     * Gets the time as seconds only, since two-star times stay under a minute.
     */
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
                        Intent intent5 = new Intent(normal_multidiv_5.this, level_page_normal_multidiv.class);
                        startActivity(intent5);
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
                        Intent intent5 = new Intent(normal_multidiv_5.this, level_page_normal_multidiv.class);
                        startActivity(intent5);
                        finish();
                    }
                })
                .show();
    }
    /**
     * Called from the tick listener once 75 seconds have passed; it reports the questions answered
     * so far.
     */
    private void confirmDialogtimesup() {
        // Stopping the chronometer ends the ticks, so this dialog is built only once.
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
                        Intent intent5 = new Intent(normal_multidiv_5.this, level_page_normal_multidiv.class);
                        startActivity(intent5);
                        finish();
                    }
                })
                .show();
    }

}
