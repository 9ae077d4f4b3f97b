/*
 * Runs a timed round of ten multiplication drills that pair a one-digit and a two-digit operand.
 * START sets the chronometer base and begins timing, and nextQuestion builds each problem and
 * attaches a watcher that counts an exact answer and asks for the next. Reaching ten answers
 * before 40 s writes star and unlock flags to SharedPreferences by speed band and shows a result
 * dialog; otherwise the tick listener shows a time-up dialog. Each result dialog resets count,
 * then shows the loaded interstitial or goes straight to the level page.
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

public class normal_multidiv_3 extends AppCompatActivity {
    /**
     * One boolean per file: files 49 to 51 hold the star flags and file 52 the unlock flag. A
     * faster band also writes every lower star flag.
     */
    public static final String SHARED_PREFS49 = "sharedPrefs49";
    public static final String SHARED_PREFS50 = "sharedPrefs50";
    public static final String SHARED_PREFS51 = "sharedPrefs51";
    public static final String SHARED_PREFS52 = "sharedPrefs52";
    public static final String STAR49 = "star49";
    public static final String STAR50 = "star50";
    public static final String STAR51 = "star51";
    public static final String UNLOCK52 = "unlock52";
    /**
     * Static, so it survives across instances of this activity. Each exit path resets it to 0
     * before leaving, and a recreation resets it too.
     */
    public static int count=0;
    /**
     * Milliseconds since START, shared by the tick listener and nextQuestion. It is a double so
     * that dividing by 1000 keeps the tenths for display.
     */
    public static double elapsed=0;
    public Chronometer simpleChronometer;
    /**
     * One decimal place: 21470 ms gives 21.47, shown as "21.5".
     */
    DecimalFormat seconds = new DecimalFormat("##.0");
    /**
     * Non-null only between a successful load and the moment the ad is shown.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_3);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        //AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives later on a callback. A round finished before then sees a null field
        // and navigates without an ad.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        // Dismissal and a failed show both navigate to the level page and finish,
                        // so the round always leaves this screen.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_multidiv_3.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_multidiv_3.this, level_page_normal_multidiv.class);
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
                        Log.i("---adMob", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        // Safe to call before simpleChronometer is looked up, because its START lambda uses the
        // field only when clicked.
        confirmDialog();
        simpleChronometer = findViewById(R.id.simpleChronometer); // initiate a chronometer

        // Each tick recomputes elapsed from the base. Only confirmDialogtimesup or a finished
        // round stops the chronometer and with it these ticks.
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {

                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                // 40000 ms is this level's hard limit. A round that reaches ten answers earlier
                // has already stopped the chronometer, so it never gets here.
                if (elapsed >= 40000) {
                    confirmDialogtimesup();
                }
            }
        });
        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();
        // Keeps the soft keyboard showing for the whole round.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The first problem is on screen before START is pressed, but the timer base is set only
        // then.
        nextQuestion();
    }


    @Override
    public void onBackPressed(){
        // Yes resets count and finishes without an ad or the level page. No only closes the
        // dialog, and the round's timer keeps counting meanwhile.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // when the user click yes -> then this screen will close
                count = 0;
                finish();

            }

        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                // when the user click no -> then close dialog
                dialog.cancel();

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Handles the end of a round and then always posts a fresh problem with its own watcher. The
     * watcher calls this method back after each correct answer.
     */
    public void nextQuestion() {

        // True only on the tenth correct answer, since count grows by one per match and every exit
        // resets it.
        if (count == 10){
            // Read once, so the three bands below are mutually exclusive. At 40000 ms or more none
            // of them matches.
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // One star for 25000 to 39999 ms: STAR49 plus the unlock.
            if (elapsed < 40000 && elapsed >= 25000){
                simpleChronometer.stop();
                SharedPreferences settings49 = getSharedPreferences(SHARED_PREFS49, MODE_PRIVATE);
                SharedPreferences.Editor editor49 = settings49.edit();
                editor49.putBoolean(STAR49, true);
                editor49.apply();
                confirmDialog1star(seconds.format(elapsed/1000));

                SharedPreferences settings52 = getSharedPreferences(SHARED_PREFS52, MODE_PRIVATE);
                SharedPreferences.Editor editor52 = settings52.edit();
                editor52.putBoolean(UNLOCK52, true);
                editor52.apply();
            }
            // Two stars for 15000 to 24999 ms: STAR49 and STAR50. For example, 21470 ms lands here
            // and shows "21.5 sec".
            if (elapsed < 25000 && elapsed >= 15000){
                simpleChronometer.stop();
                SharedPreferences settings49 = getSharedPreferences(SHARED_PREFS49, MODE_PRIVATE);
                SharedPreferences.Editor editor49 = settings49.edit();
                editor49.putBoolean(STAR49, true);
                editor49.apply();

                SharedPreferences settings50 = getSharedPreferences(SHARED_PREFS50, MODE_PRIVATE);
                SharedPreferences.Editor editor50 = settings50.edit();
                editor50.putBoolean(STAR50, true);
                editor50.apply();
                // The dialog is non-blocking, so the unlock flag below is saved before OK can be
                // pressed.
                confirmDialog2star(seconds.format(elapsed/1000));

                SharedPreferences settings52 = getSharedPreferences(SHARED_PREFS52, MODE_PRIVATE);
                SharedPreferences.Editor editor52 = settings52.edit();
                editor52.putBoolean(UNLOCK52, true);
                editor52.apply();
            }
            // Three stars under 15000 ms: all three star flags and the unlock are written.
            if (elapsed < 15000){
                simpleChronometer.stop();
                SharedPreferences settings49 = getSharedPreferences(SHARED_PREFS49, MODE_PRIVATE);
                SharedPreferences.Editor editor49 = settings49.edit();
                editor49.putBoolean(STAR49, true);
                editor49.apply();

                SharedPreferences settings50 = getSharedPreferences(SHARED_PREFS50, MODE_PRIVATE);
                SharedPreferences.Editor editor50 = settings50.edit();
                editor50.putBoolean(STAR50, true);
                editor50.apply();

                SharedPreferences settings51 = getSharedPreferences(SHARED_PREFS51, MODE_PRIVATE);
                SharedPreferences.Editor editor51 = settings51.edit();
                editor51.putBoolean(STAR51, true);
                editor51.apply();

                confirmDialog3star(seconds.format(elapsed/1000));
                SharedPreferences settings52 = getSharedPreferences(SHARED_PREFS52, MODE_PRIVATE);
                SharedPreferences.Editor editor52 = settings52.edit();
                editor52.putBoolean(UNLOCK52, true);
                editor52.apply();
            }

        }
        final int firstString;
        final int secondString;
        Random randFirst = new Random();
        // Picks which operand gets two digits, each choice equally likely.
        int randFirstInt = randFirst.nextInt(2) + 1; // Generate either 1 or 2

        if (randFirstInt == 1) {
            firstString = new Random().nextInt(8) + 2; // Generate random from 2 to 9
        }
        else {
            firstString = new Random().nextInt(90) + 10; // Generate random from 10 to 99
        }

        // Gives the second operand the digit count the first lacks, so each problem is one
        // one-digit and one two-digit factor, in either order.
        if (firstString > 9){
            secondString = new Random().nextInt(8) + 2;
        }
        else {
            secondString = new Random().nextInt(90) + 10; // Generate random from 10 to 99
        }

        final TextView textView = findViewById(R.id.textView);
        final TextView countView = findViewById(R.id.counter);

        textView.setText(firstString + " x "+ secondString );

        // For example, 47 and 6 show "47 x 6" with the answer "282". Answers range from 20 (10 x
        // 2) to 891 (99 x 9).
        final String[] ansString = {Integer.toString(firstString * secondString)};
        final EditText editText = findViewById(R.id.editTextNumber);

        // A new watcher is added for every problem, and older ones stay attached. Each keeps its
        // own answer, which it sets to null once matched, so earlier watchers stop matching.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matches the exact digits only, so a leading zero or a space is not accepted. A
                // null answer never matches.
                if  (editable.toString().equals(ansString[0])) {
                    // This re-runs every watcher with an empty string, which equals no answer.
                    editText.setText("");
                    count = count+1;
                    String countString = Integer.toString(count);
                    countView.setText(countString);
                    // Nulled before nextQuestion runs, so this watcher cannot fire on input meant
                    // for a later problem.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    /**
     * Blocks the round until START, which sets the chronometer base to now and starts it.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 40s - 1 star\nUnder 25s - 2 stars\nUnder 15s - 3 stars")

                .setPositiveButton("START", (dialog, which) -> {

                    dialog.cancel();

                    //chronometer's starting time is set to the current system time.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start(); // start the chronometer

                })
                .show();
    }

    /**
     * The string parameter carries the formatted seconds and hides the static elapsed field inside
     * this method.
     */
    private void confirmDialog1star(String elapsed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + elapsed + " sec" + "\n1 star awarded")

                .setPositiveButton("OK", (dialog, which) -> {

                    // Clears the shared counter before leaving, so the next visit begins at zero.
                    count = 0;
                    // A shown ad navigates through its dismissal or failure callback; without an
                    // ad, the level page opens at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_3.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Same flow as the one-star dialog, with the two-star message.
     */
    private void confirmDialog2star(String elapsed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + elapsed + " sec" + "\n2 stars awarded")

                .setPositiveButton("OK", (dialog, which) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_3.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Same flow as the other result dialogs, with the three-star message.
     */
    private void confirmDialog3star(String elapsed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + elapsed + " sec" + "\n3 stars awarded")

                .setPositiveButton("OK", (dialog, which) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_3.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    private void confirmDialogtimesup() {
        // Stopping the chronometer first ends the ticks, so this dialog is shown only once per
        // round.
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + Integer.toString(count) + " questions." + "\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {

                    // Reset so the next visit starts a fresh round.
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_3.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

}
