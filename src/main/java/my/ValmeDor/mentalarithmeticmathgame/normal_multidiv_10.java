/*
 * Runs one timed round of ten division questions and stores star and unlock flags in shared
 * preferences according to the finishing time. onCreate loads an interstitial, shows the get-ready
 * dialog whose START button zeroes and starts the chronometer, and asks the first question. After
 * that, each correct typed answer calls nextQuestion again through a text watcher. Each prompt is
 * the product of two numbers from 10 to 99 divided by one of them, so the answer is always whole.
 * The round allows 90 seconds, and every result dialog, not only time's-up, shows the interstitial
 * when one is loaded.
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

public class normal_multidiv_10 extends AppCompatActivity {
    /**
     * Number of correct answers in the current round. It is static, so it outlives this instance
     * and has to be reset explicitly by the exit paths.
     */
    public static int count;
    /**
     * Each star or unlock flag lives in its own preferences file, paired with the key of matching
     * number declared below.
     */
    public static final String SHARED_PREFS77 = "sharedPrefs77";
    public static final String SHARED_PREFS78 = "sharedPrefs78";
    public static final String SHARED_PREFS79 = "sharedPrefs79";
    public static final String SHARED_PREFS80 = "sharedPrefs80";
    public static final String STAR77 = "star77";
    public static final String STAR78 = "star78";
    public static final String STAR79 = "star79";
    public static final String UNLOCK80 = "unlock80";

    /**
     * Milliseconds since START. It is refreshed on every tick and on the tenth answer, then
     * compared against the 90000, 60000 and 30000 ms bounds.
     */
    public static double elapsed;
    public Chronometer simpleChronometer;
    /**
     * Pattern 0.0 keeps a leading zero and one decimal, e.g. 42170 ms gives 42.17 and prints 42.2,
     * while 500 ms prints 0.5.
     */
    DecimalFormat seconds = new DecimalFormat("0.0");
    /**
     * Null until an ad loads, and nulled again once the ad is shown or fails to load, so each
     * dialog checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_10);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // Starts the ads SDK; the completion callback is empty, and the load below does not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The full-screen callback registered on load is what opens the level page once the ad
        // closes or cannot show.
        InterstitialAd.load(this,"YOUR_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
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
                                // Navigation is deferred to here so the level page appears only
                                // after the ad is gone.
                                Intent intent = new Intent(normal_multidiv_10.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // Same exit as on dismissal, so a failed ad still ends on the
                                // level page.
                                Intent intent = new Intent(normal_multidiv_10.this, level_page_normal_multidiv.class);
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
                        // With no ad, every result dialog takes its direct navigation branch.
                        mInterstitialAd = null;
                    }
                });

        // The START handler reads simpleChronometer only when tapped, after onCreate has assigned
        // it just below.
        confirmDialog();
        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer); // initiate a chronometer
        // Ticks come only while running. The first one at 90000 ms or later calls
        // confirmDialogtimesup, which stops the chronometer and so ends further ticks.
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer s) {
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if(elapsed>=90000){
                    confirmDialogtimesup();
                }
            }
        });
        EditText answer10 = (EditText)findViewById(R.id.editTextNumber);
        answer10.requestFocus();
        // Keeps the keyboard up so answers can be typed straight into the focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        nextQuestion();
    }

    /**
     * Asks before leaving. Yes clears count and finishes without opening the level page; No only
     * closes the dialog while timing continues.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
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

    /**
     * Checks for a finished round first, then poses a fresh question and attaches a new watcher
     * for it.
     */
    public void nextQuestion(){
        // count reaches 10 right after the tenth correct answer increments it in the watcher,
        // which then calls this method.
        if (count == 10){
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // The three ranges do not overlap, so at most one branch runs, and 90000 ms or more
            // awards nothing here. Higher tiers also write every lower star flag and unlock80.
            if (elapsed<90000 && elapsed>=60000) {
                simpleChronometer.stop();
                SharedPreferences myPreference = getSharedPreferences(SHARED_PREFS77, MODE_PRIVATE);
                SharedPreferences.Editor myEditor = myPreference.edit();
                myEditor.putBoolean(STAR77, true);
                myEditor.apply();
                // Within this range elapsed is at least 60000, so the minute is split off: 75300
                // ms gives mins 1 and seconds1 of 15.3, shown as 1 min 15.3 sec.
                int mins=0;
                String seconds1;
                if (elapsed >= 60000){
                    mins = 1;
                    seconds1 = (seconds.format((elapsed-60000)/1000));
                }
                else {
                    seconds1 = (seconds.format(elapsed/1000));
                }
                confirmDialog1star(mins, seconds1);
                SharedPreferences myPreference2 = getSharedPreferences(SHARED_PREFS80, MODE_PRIVATE);
                SharedPreferences.Editor myEditor2 = myPreference2.edit();
                myEditor2.putBoolean(UNLOCK80, true);
                myEditor2.apply();
            }
            // Times here are shown as plain seconds, e.g. 45600 ms prints 45.6 sec.
            if (elapsed<60000 && elapsed>=30000) {
                simpleChronometer.stop();
                SharedPreferences myPreference = getSharedPreferences(SHARED_PREFS77, MODE_PRIVATE);
                SharedPreferences.Editor myEditor = myPreference.edit();
                myEditor.putBoolean(STAR77, true);
                myEditor.apply();
                SharedPreferences myPreference2 = getSharedPreferences(SHARED_PREFS78, MODE_PRIVATE);
                SharedPreferences.Editor myEditor2 = myPreference2.edit();
                myEditor2.putBoolean(STAR78, true);
                myEditor2.apply();
                confirmDialog2star((seconds.format(elapsed/1000)));
                SharedPreferences myPreference4 = getSharedPreferences(SHARED_PREFS80, MODE_PRIVATE);
                SharedPreferences.Editor myEditor4 = myPreference4.edit();
                myEditor4.putBoolean(UNLOCK80, true);
                myEditor4.apply();
            }
            // Under 30000 ms all three star flags are written.
            if (elapsed<30000) {
                simpleChronometer.stop();
                SharedPreferences myPreference = getSharedPreferences(SHARED_PREFS77, MODE_PRIVATE);
                SharedPreferences.Editor myEditor = myPreference.edit();
                myEditor.putBoolean(STAR77, true);
                myEditor.apply();
                SharedPreferences myPreference2 = getSharedPreferences(SHARED_PREFS78, MODE_PRIVATE);
                SharedPreferences.Editor myEditor2 = myPreference2.edit();
                myEditor2.putBoolean(STAR78, true);
                myEditor2.apply();
                SharedPreferences myPreference3 = getSharedPreferences(SHARED_PREFS79, MODE_PRIVATE);
                SharedPreferences.Editor myEditor3 = myPreference3.edit();
                myEditor3.putBoolean(STAR79, true);
                myEditor3.apply();
                confirmDialog3star((seconds.format(elapsed/1000)));
                SharedPreferences myPreference4 = getSharedPreferences(SHARED_PREFS80, MODE_PRIVATE);
                SharedPreferences.Editor myEditor4 = myPreference4.edit();
                myEditor4.putBoolean(UNLOCK80, true);
                myEditor4.apply();
            }
        }
        Random multi2 = new Random();
        // Both numbers are 10 to 99 inclusive, since nextInt(90) yields 0 to 89.
        int multi1 = multi2.nextInt(90)+10;
        Random multi4 = new Random();
        int multi3 = multi4.nextInt(90)+10;

        TextView eq = (TextView)findViewById(R.id.textView);
        final TextView counter = (TextView)findViewById(R.id.counter);
        // Building the dividend as a product makes the division exact: multi1 23 and multi3 47
        // give the prompt 1081 / 47 with answer 23.
        final int qn = (multi3*multi1);
        eq.setText(qn +" / " + multi3);
        // The answer is multi1, held in a one-element array so the watcher can null it; a nulled
        // answer never matches, which retires the watcher after use.
        final String[] ansString = {Integer.toString(multi1)};
        final EditText editText = (EditText)findViewById(R.id.editTextNumber);
        // Watchers accumulate on the same field, one per question. Only the newest still holds a
        // non-null answer, so only it reacts.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String compare = s.toString();
                // Only the exact digits match; partial input such as 2 while typing 23 simply
                // waits for the next change.
                if(compare.equals(ansString[0])){
                    // Clearing re-enters afterTextChanged with empty text, which matches no
                    // answer, so the entry is not counted twice.
                    editText.setText("");
                    // This is the static field, because afterTextChanged has no count parameter
                    // shadowing it.
                    count++;
                    String cunt = Integer.toString(count);
                    counter.setText(cunt);
                    // Disarmed before nextQuestion adds the watcher for the next answer.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 1min 30s - 1 star\nUnder 1min 00s - 2 stars\nUnder 30s - 3 stars")
                .setPositiveButton("START", (dialog, id) -> {
                    dialog.cancel();
                    // Zeroing the base at the moment of the tap keeps the time spent reading this
                    // dialog out of the score.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime()); // restart chronometer from 00:00
                    simpleChronometer.start(); // start chronometer when user taps START
                })
                .show();
    }

    /**
     * Only this dialog takes minutes separately; the 2- and 3-star dialogs show plain seconds.
     */
    private void confirmDialog1star(int min, String seconds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + min + " min " + seconds + " sec" + "\n1 star awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    // When an ad is ready, the level page opens from the ad's dismissal or failure
                    // callback; otherwise this branch navigates directly.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(this, level_page_normal_multidiv.class));
                        finish();
                    }
                })
                .show();
    }
    private void confirmDialog2star(String seconds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + seconds + " sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(this, level_page_normal_multidiv.class));
                        finish();
                    }
                })
                .show();
    }
    private void confirmDialog3star(String seconds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + seconds + " sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(this, level_page_normal_multidiv.class));
                        finish();
                    }
                })
                .show();
    }

    private void confirmDialogtimesup() {
        // Stopping first halts the ticks that called this method, so they do not keep opening
        // further dialogs.
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, id) -> {
                    // Clearing count before leaving keeps the static counter from carrying into
                    // the next round.
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(this, level_page_normal_multidiv.class));
                        finish();
                    }
                })
                .show();
    }
}
