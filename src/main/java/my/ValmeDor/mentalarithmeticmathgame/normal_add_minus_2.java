/*
 * Runs one timed round of ten mental-arithmetic questions, each the sum of five numbers from 1 to
 * 9 where the second and fourth may be negated without letting the running total drop below zero.
 * A start dialog sets the chronometer going. nextQuestion draws and shows a question and attaches
 * a text watcher that, on an exact match, raises the shared static count and calls nextQuestion
 * again. When count reaches ten, the elapsed time picks one, two or three stars, which are written
 * with an unlock flag to shared preferences, and a result dialog is shown; at 90 seconds a tick
 * listener ends the round instead. Each result or time's-up dialog resets count and moves to the
 * level page, first showing an interstitial ad if one has loaded.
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

public class normal_add_minus_2 extends AppCompatActivity {
    //time variable here
    public Chronometer simpleChronometer;
    /**
     * Each star lives in its own preferences file under its own key, so star N is read back with
     * the matching SHARED_PREFSN and STARN pair.
     */
    public static final String SHARED_PREFS5 = "sharedPrefs5";
    public static final String STAR5 = "star5";
    public static final String SHARED_PREFS6 = "sharedPrefs6";
    public static final String STAR6 = "star6";
    public static final String SHARED_PREFS7 = "sharedPrefs7";
    public static final String STAR7 = "star7";
    /**
     * Written true on any finish under 90 seconds, whatever the star count.
     */
    public static final String SHARED_PREFS8 = "sharedPrefs8";
    public static final String UNLOCK8 = "unlock8";
    /**
     * Questions answered in the current round; static, so it outlives this instance and must be
     * reset to 0 on every way out of the round.
     */
    public static int count = 0;
    /**
     * One decimal place, so 15.34 seconds prints as "15.3".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");
    /**
     * Milliseconds since START, refreshed on each tick and again when the tenth answer lands.
     */
    public static double elapsed = 0;

    /**
     * Holds a loaded ad until it is shown; null before loading finishes, after a failed load, and
     * once shown.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_2);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("---adMob", "onAdLoaded");
                // The callback is attached only once an ad exists, so the dismissed and
                // failed-to-show paths navigate only when an ad was actually loaded; the no-ad
                // case navigates in the dialogs instead.
                mInterstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_add_minus_2.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_add_minus_2.this, level_page_normal_addminus.class);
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("---adMob", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
        // The dialog is shown before simpleChronometer is assigned below; this works because the
        // START lambda reads the field only when tapped, after onCreate has finished.
        confirmDialog();
    //time
        simpleChronometer = findViewById(R.id.simpleChronometer); // initiate a chronometer
        // Ticks arrive about once a second only while the chronometer runs, so nothing fires
        // before START; confirmDialogtimesup stops it first, so the time's-up dialog comes up
        // once.
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if (elapsed >= 90000) {
                    confirmDialogtimesup();
                }
            }
        });

        //focus cursor and keyboard
        EditText ans = findViewById(R.id.editTextNumber);
        ans.requestFocus();
        // Keeps the keyboard up, since answers are typed straight into the field with no submit
        // button.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        nextQuestion();
    }
    /**
     * Answering No only closes the dialog; the chronometer keeps running meanwhile. Yes just
     * finishes, returning to whatever screen is below instead of opening the level page.
     */
    public  void onBackPressed(){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setCancelable(false);
        builder1.setMessage("Do you want to Exit?");

        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Reset here because count is static and would otherwise carry into the next
                // round.
                count = 0;
                finish();
            }
        });

        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
    public void nextQuestion(){
        // This check runs before the next draw, so it sees the count left by the watcher that just
        // matched the tenth answer.
        if (count == 10){
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // The three ranges are disjoint, so at most one branch runs: 90000 is excluded here,
            // 50000 and 20000 fall into the slower tier. At 90000 or more none runs, because the
            // tick listener has already ended the round.
            if (elapsed < 90000 && elapsed >= 50000) {
                // Stopping here also stops the ticks, so the time's-up check cannot fire behind
                // the result dialog.
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS5, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR5, true);
                editor.apply();
                String SecString = "0";
                int minutes = 0;
                // Past one minute, the minute is split off. For example, 75300 ms shows 1 min 15.3
                // sec and 55200 ms shows 0 min 55.2 sec. With the "0.0" pattern, values under one
                // second print as "0.4" with a leading zero.
                if (elapsed >= 60000){
                    SecString = seconds.format((elapsed - 60000) / 1000);
                    minutes = minutes + 1;
                }
                else {
                    SecString = seconds.format(elapsed / 1000);
                }

                confirmDialog1star(minutes, SecString);
                SharedPreferences sharedPreferences8 = getSharedPreferences(SHARED_PREFS8, MODE_PRIVATE);
                SharedPreferences.Editor editor8 = sharedPreferences8.edit();
                editor8.putBoolean(UNLOCK8, true);
                editor8.apply();
            }

            // A two-star finish also writes star 5, so lower stars are always set alongside higher
            // ones.
            if (elapsed < 50000 && elapsed >= 20000) {
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS5, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR5, true);
                editor.apply();

                SharedPreferences sharedPreferences6 = getSharedPreferences(SHARED_PREFS6, MODE_PRIVATE);
                SharedPreferences.Editor editor6 = sharedPreferences6.edit();
                editor6.putBoolean(STAR6, true);
                editor6.apply();
                // No minutes split is needed here, since this range stays under 50 seconds.
                String SecString = seconds.format(elapsed / 1000);
                confirmDialog2star(SecString);
                SharedPreferences sharedPreferences8 = getSharedPreferences(SHARED_PREFS8, MODE_PRIVATE);
                SharedPreferences.Editor editor8 = sharedPreferences8.edit();
                editor8.putBoolean(UNLOCK8, true);
                editor8.apply();
            }
            // Three stars set all three star flags, for example at 18700 ms, which shows "18.7"
            // seconds.
            if (elapsed < 20000) {
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS5, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR5, true);
                editor.apply();

                SharedPreferences sharedPreferences6 = getSharedPreferences(SHARED_PREFS6, MODE_PRIVATE);
                SharedPreferences.Editor editor6 = sharedPreferences6.edit();
                editor6.putBoolean(STAR6, true);
                editor6.apply();

                SharedPreferences sharedPreferences7 = getSharedPreferences(SHARED_PREFS7, MODE_PRIVATE);
                SharedPreferences.Editor editor7 = sharedPreferences7.edit();
                editor7.putBoolean(STAR7, true);
                editor7.apply();
                String SecString = seconds.format(elapsed / 1000);
                confirmDialog3star(SecString);
                SharedPreferences sharedPreferences8 = getSharedPreferences(SHARED_PREFS8, MODE_PRIVATE);
                SharedPreferences.Editor editor8 = sharedPreferences8.edit();
                editor8.putBoolean(UNLOCK8, true);
                editor8.apply();
            }
        }

        // Every nextInt(9) + 1 below gives a value from 1 to 9.
        int FstIntLimiter = 9;
        int SndIntLimiter = 9;
        int TrdIntLimiter = 9;
        int FthIntLimiter = 9;
        int FifIntLimiter = 9;
        //random generator here
        int first = new Random().nextInt(FstIntLimiter) + 1;
        //check for (+) or (-)
        int firstSign = new Random().nextInt(2) + 1;
        int second = 0;
        if (firstSign == 1){
            second = new Random().nextInt(SndIntLimiter) + 1;
        }else{
            // Gives a value from -first to -1, so first + second stays between 0 and first - 1;
            // for first = 5 and a draw of 2, second is -3 and the running total is 2.
            second = new Random().nextInt(first) - first;
        }
        int third = new Random().nextInt(TrdIntLimiter) + 1;
        //check for (+) or (-)
        int secondSign = new Random().nextInt(2) + 1;
        int fourth = 0;
        if (secondSign == 1){
            fourth = new Random().nextInt(FthIntLimiter) + 1;
        }else{
            // The running total s here is at least 1, because third is at least 1, so nextInt(s)
            // always has a positive bound.
            if (first+second+third<FthIntLimiter) {
                // With s below 9, the draw runs from -s to -1; for s = 6 that is -6 to -1, keeping
                // the total between 0 and 5.
                fourth = new Random().nextInt(first + second + third) - (first + second + third);
            }else{
                // With s at 9 or more, any value from -9 to -1 still leaves the total at 0 or
                // above; for s = 12 the lowest is 3.
                fourth = new Random().nextInt(FthIntLimiter) - FthIntLimiter;
            }
        }
        int fifth = new Random().nextInt(FifIntLimiter) + 1;

        // The round-end branch above does not return, so a fresh question is still drawn and shown
        // behind the result dialog.
        TextView firstView = findViewById(R.id.textView);
        String firstString = Integer.toString(first);
        String secondString = Integer.toString(second);
        String thirdString = Integer.toString(third);
        String fourthString = Integer.toString(fourth);
        String fifthString = Integer.toString(fifth);
        TextView secondView = findViewById(R.id.textView2);
        TextView thirdView = findViewById(R.id.textView3);
        TextView fourthView = findViewById(R.id.textView4);
        TextView fifthView = findViewById(R.id.textView5);
        TextView counterView = findViewById(R.id.counter);

        firstView.setText(firstString);
        secondView.setText(secondString);
        thirdView.setText(thirdString);
        fourthView.setText(fourthString);
        fifthView.setText(fifthString);
        //value for answer to compare
        int answer = first+second+third+fourth+fifth;
        String answerString = Integer.toString(answer);
        // Held in a one-element array so the watcher can clear it later, since a local captured by
        // an anonymous class must be effectively final.
        String[] ansString = {answerString};
        //compare if values are the same
        final EditText answerInput = findViewById(R.id.editTextNumber);
        // Each call adds another watcher without removing earlier ones, so after n questions n
        // watchers are attached; the stale ones stay inert because their target has been cleared.
        answerInput.addTextChangedListener(new TextWatcher() {
            final EditText editText = findViewById(R.id.editTextNumber);
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Exact string match, so "07" does not count for 7; the check runs on every
                // keystroke, so no submit step is needed.
                if (s.toString().equals(ansString[0])){
                    // Clearing the field re-enters every attached watcher with "", which matches
                    // no answer, so nothing else fires.
                    editText.setText("");
                    // Here count is the static field, not the onTextChanged parameter of the same
                    // name, which is scoped to that method.
                    count = count+1;
                    String dScore = Integer.toString(count);
                    counterView.setText(dScore);
                    // After clearing, this watcher can never match again, since
                    // String.equals(null) is false.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }
    //tutorial dialog box
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:" +"\n" + "Under 1min 30s - 1 star" +"\n" + "Under 50s - 2 stars" +"\n" + "Under 20s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    // The base is set when START is tapped, so time spent reading the rules is not
                    // counted.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime()); // set a chronometer
                    simpleChronometer.start(); // start a chronometer

                }).show();
    }

    //trophy dialog box for level completion
    private void confirmDialog1star(int minutes, String s) {
            // minutes is 0 or 1 and s holds only the leftover seconds, so 75300 ms reads "1 min
            // 15.3 sec".
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);

            builder.setTitle("TIME'S UP")
                    .setMessage("Congratulations! You have completed in " + minutes + " min " + s + " sec" + "\n" + "1 star awarded")
                    .setPositiveButton("OK", (dialog, which) -> {
                        // Reset before leaving so the next round starts at zero, because count is
                        // static.
                        count = 0;
                        // If an ad is shown, its dismiss or failed-to-show callback does the
                        // navigation set up in onCreate.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            Intent intent = new Intent(normal_add_minus_2.this, level_page_normal_addminus.class);
                            startActivity(intent);
                            finish();
                        }
                    }).show();
        }

    //trophy dialog box for level completion
    private void confirmDialog2star(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + s + " sec" + "\n" + "2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_2.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
    //trophy dialog box for level completion
    private void confirmDialog3star(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + s + " sec" + "\n" + "3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_2.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
    //time's up dialog box for level completion
    private void confirmDialogtimesup() {
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        // count is read before the OK handler resets it, so the message shows how many questions
        // were answered within the 90 seconds.
        builder.setTitle("TIME'S UP").setMessage("You have completed " + count + " questions." + "\n" + "Better luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_2.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }
}
