/*
 * Runs a timed round of ten division drills. A get-ready dialog starts the chronometer, and
 * nextQuestion shows a quotient puzzle and watches the answer field. Each correct answer raises
 * the static count and calls nextQuestion again. The tick listener ends the round once 25 s have
 * passed; reaching ten answers first instead writes star and unlock flags to SharedPreferences and
 * shows a result dialog. Every result dialog resets count, then shows the preloaded interstitial
 * ad if there is one, and its dismissal, a failed show or a missing ad all open the level page and
 * finish this screen.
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

public class normal_multidiv_2 extends AppCompatActivity {
    /**
     * Each of these preference files holds one boolean. Files 45 to 47 hold one star flag each and
     * file 48 holds the unlock flag, and each star band below writes its own flag, every lower
     * star flag and the unlock.
     */
    public static final String SHARED_PREFS45 = "sharedPrefs45";
    public static final String SHARED_PREFS46 = "sharedPrefs46";
    public static final String SHARED_PREFS47 = "sharedPrefs47";
    public static final String SHARED_PREFS48 = "sharedPrefs48";
    public static final String STAR45 = "star45";
    public static final String STAR46 = "star46";
    public static final String STAR47 = "star47";
    public static final String UNLOCK48 = "unlock48";
    /**
     * Static, so every instance of this screen shares it. It counts correct answers in the current
     * round and is mirrored in the counter view. Each exit path resets it to 0.
     */
    public static int count=0;
    /**
     * Milliseconds since START, written by both the tick listener and nextQuestion. It is a double
     * so that elapsed/1000 keeps the fraction for the result text.
     */
    public static double elapsed=0;
    public Chronometer simpleChronometer;
    /**
     * One decimal place for the result text: 12340 ms gives 12.34, which prints as "12.3".
     */
    DecimalFormat seconds = new DecimalFormat("##.0");
    /**
     * Null until a load succeeds, after a load failure, and once the ad has been shown. The result
     * dialogs test it to choose between showing the ad and navigating directly.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_2);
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

        // The load is asynchronous, so a round finished before onAdLoaded finds the field still
        // null and skips the ad.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        // Both dismissal and a failed show open the level page and finish, so
                        // taking the ad path still leaves this screen.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_multidiv_2.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_multidiv_2.this, level_page_normal_multidiv.class);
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
        // The START lambda reads simpleChronometer only when it is clicked, which is after the
        // assignment below, so calling this before findViewById does not see a null field.
        confirmDialog();
        simpleChronometer = findViewById(R.id.simpleChronometer); // initiate a chronometer

        // Fires while the chronometer runs. confirmDialogtimesup stops the chronometer, which ends
        // these ticks, so the time-up dialog is not raised again on later ticks.
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {

                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                // At 25000 ms the round ends whatever count is. Finishing ten answers sooner stops
                // the chronometer in nextQuestion, so this branch is not reached in that case.
                if (elapsed >= 25000) {
                    confirmDialogtimesup();
                }
            }
        });
        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();
        // Keeps the keyboard up so answers can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The first question is built now, behind the get-ready dialog, but timing starts only
        // when START is pressed.
        nextQuestion();
    }


    @Override
    public void onBackPressed(){
        // Non-cancelable, so the user must choose. Yes only resets count and finishes, with no ad
        // and no level page. No closes the dialog, and the chronometer keeps running throughout.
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
     * Checks for a finished round first, then always builds a new question and attaches a new
     * watcher to the answer field. It is called once from onCreate and again by the watcher after
     * each correct answer.
     */
    public void nextQuestion() {

        // Only the tenth correct answer gets here, because count rises by one per match and is
        // reset on every exit.
        if (count == 10){
            // elapsed is fixed once here, so at most one of the three bands below matches. A value
            // of 25000 or more matches none and leaves the round to the tick listener's time-up
            // dialog.
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // One star for 15000 to 24999 ms: only STAR45 is set, then level 48 is unlocked.
            if (elapsed < 25000 && elapsed >= 15000){
                simpleChronometer.stop();
                SharedPreferences settings45 = getSharedPreferences(SHARED_PREFS45, MODE_PRIVATE);
                SharedPreferences.Editor editor45 = settings45.edit();
                editor45.putBoolean(STAR45, true);
                editor45.apply();
                // show() does not block, so the unlock below is written before the user can press
                // OK.
                confirmDialog1star(seconds.format(elapsed/1000));

                SharedPreferences settings48 = getSharedPreferences(SHARED_PREFS48, MODE_PRIVATE);
                SharedPreferences.Editor editor48 = settings48.edit();
                editor48.putBoolean(UNLOCK48, true);
                editor48.apply();
            }
            // Two stars for 8000 to 14999 ms: STAR45 and STAR46 are set. For example, 12340 ms
            // lands here and the dialog reads "12.3 sec".
            if (elapsed < 15000 && elapsed >= 8000){
                simpleChronometer.stop();
                SharedPreferences settings45 = getSharedPreferences(SHARED_PREFS45, MODE_PRIVATE);
                SharedPreferences.Editor editor45 = settings45.edit();
                editor45.putBoolean(STAR45, true);
                editor45.apply();

                SharedPreferences settings46 = getSharedPreferences(SHARED_PREFS46, MODE_PRIVATE);
                SharedPreferences.Editor editor46 = settings46.edit();
                editor46.putBoolean(STAR46, true);
                editor46.apply();
                confirmDialog2star(seconds.format(elapsed/1000));

                SharedPreferences settings48 = getSharedPreferences(SHARED_PREFS48, MODE_PRIVATE);
                SharedPreferences.Editor editor48 = settings48.edit();
                editor48.putBoolean(UNLOCK48, true);
                editor48.apply();
            }
            // Three stars under 8000 ms: all three star flags are set, plus the unlock.
            if (elapsed < 8000){
                simpleChronometer.stop();
                SharedPreferences settings45 = getSharedPreferences(SHARED_PREFS45, MODE_PRIVATE);
                SharedPreferences.Editor editor45 = settings45.edit();
                editor45.putBoolean(STAR45, true);
                editor45.apply();

                SharedPreferences settings46 = getSharedPreferences(SHARED_PREFS46, MODE_PRIVATE);
                SharedPreferences.Editor editor46 = settings46.edit();
                editor46.putBoolean(STAR46, true);
                editor46.apply();

                SharedPreferences settings47 = getSharedPreferences(SHARED_PREFS47, MODE_PRIVATE);
                SharedPreferences.Editor editor47 = settings47.edit();
                editor47.putBoolean(STAR47, true);
                editor47.apply();

                confirmDialog3star(seconds.format(elapsed/1000));
                SharedPreferences settings48 = getSharedPreferences(SHARED_PREFS48, MODE_PRIVATE);
                SharedPreferences.Editor editor48 = settings48.edit();
                editor48.putBoolean(UNLOCK48, true);
                editor48.apply();
            }

        }
        Random random = new Random();
        // Both operands run from 2 to 9.
        final int firstString = random.nextInt(8) + 2;


        Random random1 = new Random();
        final int secondString = random1.nextInt(8) + 2;

        final TextView textView = findViewById(R.id.textView);
        final TextView countView = findViewById(R.id.counter);

        // Shows the product divided by the second operand, so the answer is always the whole
        // number firstString. For example, 7 and 4 give "28 / 4" with the answer "7".
        textView.setText(firstString * secondString +" / "+ secondString);

        // A one-element array so the anonymous watcher can clear the answer it captured.
        final String[] ansString = {Integer.toString(firstString)};
        final EditText editText = findViewById(R.id.editTextNumber);

        // Watchers from earlier questions stay attached. Each holds its own ansString, which
        // becomes null once that question is answered, so only the current question's watcher can
        // match.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Needs the exact text, so "07" or a trailing space does not count. A null answer
                // never equals the text, which retires this watcher.
                if  (editable.toString().equals(ansString[0])) {
                    // Clearing the field runs afterTextChanged again on every watcher, but an
                    // empty string equals no answer, since each answer has at least one digit.
                    editText.setText("");
                    count = count+1;
                    String countString = Integer.toString(count);
                    countView.setText(countString);
                    // Cleared before nextQuestion, so this watcher cannot match later input meant
                    // for the next question.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    /**
     * Non-cancelable, so the only way to start the timer is START, which sets the base to the
     * current elapsedRealtime.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 25s - 1 star\nUnder 15s - 2 stars\nUnder 8s - 3 stars")

                .setPositiveButton("START", (dialog, which) -> {

                    dialog.cancel();

                    //chronometer's starting time is set to the current system time.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start(); // start the chronometer

                })
                .show();
    }

    /**
     * The parameter is the formatted seconds string and shadows the static elapsed field.
     */
    private void confirmDialog1star(String elapsed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+ elapsed + " sec" + "\n1 star awarded")

                .setPositiveButton("OK", (dialog, which) -> {

                    // count is reset before leaving, so the next round starts from zero.
                    count = 0;
                    // When the ad is shown, its callbacks open the level page; without an ad, the
                    // code navigates directly.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_2.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_2.this, level_page_normal_multidiv.class);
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
                .setMessage("Congratulations! You have completed in "+ elapsed + " sec" + "\n2 stars awarded")

                .setPositiveButton("OK", (dialog, which) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_2.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_2.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Same flow again, with the three-star message.
     */
    private void confirmDialog3star(String elapsed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+ elapsed + " sec" + "\n3 stars awarded")

                .setPositiveButton("OK", (dialog, which) -> {

                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_2.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_2.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    private void confirmDialogtimesup() {
        // Stopping first halts the ticks that called this method, so the dialog appears once per
        // round.
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + Integer.toString(count) + " questions." + "\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {

                    // Reset before navigating, as in the star dialogs.
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_multidiv_2.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_multidiv_2.this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

}
