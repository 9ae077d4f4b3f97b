/*
 * Runs one timed level of chained addition and subtraction: each question shows ten signed terms
 * and the player types their sum. nextQuestion builds the terms, shows them, and attaches a
 * TextWatcher that compares the typed text with the sum. A match raises the static count and calls
 * nextQuestion again, which at a count of ten reads the chronometer, writes star and unlock flags
 * to SharedPreferences and shows a result dialog. A chronometer tick listener ends the round at
 * three minutes instead. Each result dialog resets count and leaves through an interstitial ad
 * when one has loaded, or goes straight to the level page otherwise.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Random;

public class normal_add_minus_3 extends AppCompatActivity {

    /**
     * Number of correct answers in the current round. It is static, so it outlives one instance of
     * this screen. It is set back to zero when the player confirms exit, presses OK on a result
     * dialog, or the screen is recreated.
     */
    public static int count = 0;
    public Chronometer simpleChronometer; //get timer
    /**
     * Milliseconds since START was pressed. It is rewritten by each chronometer tick and by
     * nextQuestion when the tenth answer lands. The thresholds compare against it in ms, so 180000
     * is three minutes.
     */
    public static double elapsed;
    /**
     * Null until the load callback delivers an ad, and set back to null once the ad is shown or
     * fails to load. The dialogs' null check on it decides between showing the ad and navigating
     * directly.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * Each flag lives in its own preferences file: star9, star10 and star11 mark one, two and
     * three stars for this level, and unlock12 marks the next level as open. This screen only ever
     * writes them as true.
     */
    public static final String SHARED_PREFS9 = "sharedPrefs9";
    public static final String SHARED_PREFS10 = "sharedPrefs10";
    public static final String SHARED_PREFS11 = "sharedPrefs11";
    public static final String SHARED_PREFS12 = "sharedPrefs12";
    public static final String STAR9 = "star9";
    public static final String STAR10 = "star10";
    public static final String STAR11 = "star11";
    public static final String UNLOCK12 = "unlock12";

    /**
     * One integer digit is forced, so 5.3 formats as "5.3" and 0.4 formats as "0.4".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_3);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // Ad loading runs asynchronously alongside the round. If the round ends before onAdLoaded
        // fires, the field is still null and the dialogs go to the level page without an ad.
        MobileAds.initialize(this, initializationStatus -> {});

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        // Once an ad is shown, navigation back to the level page happens only in
                        // these callbacks, because the dialogs skip their own navigation when an
                        // ad exists.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_add_minus_3.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_add_minus_3.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            // Clearing the reference once the ad is displayed means a later dialog
                            // finds null and navigates by itself instead of calling show on the
                            // same ad again.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("---adMob", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // The dialog is non-cancelable, so the chronometer only starts when START is pressed. The
        // START handler can use simpleChronometer although it is assigned below, because the click
        // can only arrive after onCreate has returned.
        confirmDialog(); //call messagedialog

        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Ticks arrive about once a second while the chronometer runs, so the 180000 ms
                // limit is detected within roughly a second.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if (elapsed >= 180000) {
                    confirmDialogtimesup();
                }
            }
        });

        EditText ans = (EditText) findViewById(R.id.editTextNumber);
        ans.requestFocus();
        // Keeps the keyboard open for the whole round, since every answer is typed into the
        // focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The first question is built now, while the start dialog is still up.
        nextQuestion(); //first question

    }
    @Override //confirm to exit
    public void onBackPressed() {
        // Exit needs confirmation. Yes resets count and closes the screen without writing any
        // stars. No only dismisses the dialog, and the chronometer keeps running meanwhile.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        count = 0;
                        finish();
                    }
                });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void nextQuestion()
    {
        // The ten terms are built as five pairs. The first term of each pair is 1 to 9. The second
        // is either 1 to 9 or a negative value chosen so the running sum never drops below zero,
        // so the answer always lies between 0 and 90.
        int c1, c2, c3, c4, c5, c6, c7, c8, c9, c10;

        // Reached right after the watcher raises count to ten. The branches below choose the star
        // tier by elapsed time; if elapsed is already 180000 or more, none of them runs.
        if (count == 10) //check time finish
        {
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

            // One star: 105000 to 179999 ms, that is from 1:45 up to but not including 3:00.
            if (elapsed < 180000 && elapsed >= 105000) //finished within 3min00s
            {
                // Stopping here keeps the tick listener from raising the time's-up dialog on top
                // of the result dialog.
                simpleChronometer.stop();

                //award first star
                SharedPreferences getshared9 = getSharedPreferences(SHARED_PREFS9, MODE_PRIVATE);
                // apply() writes asynchronously. Writing true to a flag that is already true
                // changes nothing, so stars earned in earlier runs are never cleared.
                SharedPreferences.Editor editor9 = getshared9.edit();
                editor9.putBoolean(STAR9, true);
                editor9.apply();

                String time="";
                int min=0;

                // Splits the time into minutes and seconds for the message; e.g. 112340 ms gives
                // min 1 and (112340 - 60000) / 1000 = 52.34, formatted as "52.3".
                if (elapsed >= 105000 && elapsed < 120000) //set min=1
                {
                    min = 1;
                    time = seconds.format((elapsed - 60000) / 1000);
                }
                if (elapsed >=120000 && elapsed < 180000) //set min=2
                {
                    min = 2;
                    // e.g. 150000 ms gives min 2 and (150000 - 120000) / 1000 = 30.0.
                    time = seconds.format((elapsed - 120000) / 1000);
                }

                confirmDialog1star(min, time);

                //unlock next level
                SharedPreferences getshared12 = getSharedPreferences(SHARED_PREFS12, MODE_PRIVATE);
                // Any finish under three minutes opens the next level, whatever the star count.
                SharedPreferences.Editor editor12 = getshared12.edit();
                editor12.putBoolean(UNLOCK12, true);
                editor12.apply();
            }

            // Two stars: 40000 to 104999 ms. The first star flag is set as well, so a faster run
            // also carries the lower tier.
            if (elapsed < 105000 && elapsed >= 40000) //finished within 1min45s
            {
                simpleChronometer.stop();

                SharedPreferences getshared9 = getSharedPreferences(SHARED_PREFS9, MODE_PRIVATE);
                SharedPreferences.Editor editor9 = getshared9.edit();
                editor9.putBoolean(STAR9, true);
                editor9.apply();

                SharedPreferences getshared10 = getSharedPreferences(SHARED_PREFS10, MODE_PRIVATE);
                SharedPreferences.Editor editor10 = getshared10.edit();
                editor10.putBoolean(STAR10, true);
                editor10.apply();

                String time;
                int min=0;
                // e.g. 75500 ms gives min 1 and "15.5"; 52000 ms takes the else branch, min stays
                // 0 and the seconds are "52.0".
                if (elapsed >= 60000) //time could be 1min00s to 1min45s
                {
                    min =1;
                    time = seconds.format((elapsed - 60000) / 1000);
                }
                else //time could be 40s to 1min00s
                {
                    time = seconds.format(elapsed / 1000);
                }

                confirmDialog2star(min, time);

                //unlock next level
                SharedPreferences getshared12 = getSharedPreferences(SHARED_PREFS12, MODE_PRIVATE);
                SharedPreferences.Editor editor12 = getshared12.edit();
                editor12.putBoolean(UNLOCK12, true);
                editor12.apply();
            }

            // Three stars: under 40000 ms. All three star flags are set, and the time is shown in
            // seconds only; e.g. 35600 ms shows as "35.6".
            if (elapsed < 40000)  //finish all question within 40s
            {
                simpleChronometer.stop();

                SharedPreferences getshared9 = getSharedPreferences(SHARED_PREFS9, MODE_PRIVATE);
                SharedPreferences.Editor editor9 = getshared9.edit();
                editor9.putBoolean(STAR9, true);
                editor9.apply();

                SharedPreferences getshared10 = getSharedPreferences(SHARED_PREFS10, MODE_PRIVATE);
                SharedPreferences.Editor editor10 = getshared10.edit();
                editor10.putBoolean(STAR10, true);
                editor10.apply();

                SharedPreferences getshared11 = getSharedPreferences(SHARED_PREFS11, MODE_PRIVATE);
                SharedPreferences.Editor editor11 = getshared11.edit();
                editor11.putBoolean(STAR11, true);
                editor11.apply();

                String time = seconds.format(elapsed / 1000);
                confirmDialog3star(time);

                //unlock next level
                SharedPreferences getshared12 = getSharedPreferences(SHARED_PREFS12, MODE_PRIVATE);
                SharedPreferences.Editor editor12 = getshared12.edit();
                editor12.putBoolean(UNLOCK12, true);
                editor12.apply();
            }
        }

        //first random numbers
        Random r1 = new Random();
        // Each term draws from a new Random instance; nextInt(9) + 1 yields 1 to 9.
        int randomNumber1 = r1.nextInt(9) + 1;
        c1 = randomNumber1;

        Random r2 = new Random();
        // A draw of 1 selects a positive second term, and 2 a negative one.
        int randomNumber2 = r2.nextInt(2) + 1; //random 1 or 2 as mark for plus or minus

        int randomNumber22;
        if (randomNumber2 == 1) //if plus mark
        {
            Random r22 = new Random();
            randomNumber22 = r22.nextInt(9) + 1; //random plus number
        }
        else //else minus mark
        {
            Random r22 = new Random();
            // nextInt(c1) gives 0 to c1 - 1, and subtracting c1 maps that to -c1 to -1, so c1 + c2
            // lies between 0 and c1 - 1; e.g. c1 = 4 and a draw of 1 give c2 = -3 and a running
            // sum of 1.
            randomNumber22 = r22.nextInt(randomNumber1); //random minus number
            randomNumber22 -= randomNumber1;
        }
        c2 = randomNumber22;


        //second random numbers
        Random r3 = new Random();
        int randomNumber3 = r3.nextInt(9) + 1;
        c3 = randomNumber3;

        Random r4 = new Random();
        int randomNumber4 = r4.nextInt(2) + 1;

        int randomNumber44;
        if (randomNumber4 == 1)
        {
            Random r44 = new Random();
            randomNumber44 = r44.nextInt(9) + 1;
        }
        else
        {
            // This is the running sum including the new positive term. It is at least 1, because
            // the earlier sum is at least 0 and c3 is at least 1, so nextInt(total) never gets a
            // zero bound.
            int total = c1+c2+c3;
            if(total < 9)
            {
                Random r44 = new Random();
                // Below 9, the subtraction is capped by the sum itself, giving -total to -1; e.g.
                // total 5 and a draw of 2 give -3, leaving 2.
                randomNumber44 = r44.nextInt(total);
                randomNumber44 -= total;
            }
            else
            {
                Random r44 = new Random();
                // With a sum of 9 or more, any value from -9 to -1 keeps the sum at 0 or above;
                // e.g. total 12 and a draw of 3 give -6, leaving 6.
                randomNumber44 = r44.nextInt(9); //random minus number
                randomNumber44 -= 9;
            }
        }
        c4=randomNumber44;


        //third random numbers
        Random r5 = new Random();
        int randomNumber5 = r5.nextInt(9) + 1;
        c5 = randomNumber5;

        Random r6 = new Random();
        int randomNumber6 = r6.nextInt(2) + 1;

        int randomNumber66;
        if (randomNumber6 == 1)
        {
            Random r66 = new Random();
            randomNumber66 = r66.nextInt(9) + 1;
        }
        else
        {
            // Same rule as the second pair, applied to the sum of the first five terms.
            int total = c1+c2+c3+c4+c5;
            if(total < 9)
            {
                Random r66 = new Random();
                randomNumber66 = r66.nextInt(total);
                randomNumber66 -= total;
            }
            else
            {
                Random r66 = new Random();
                randomNumber66 = r66.nextInt(9); //random minus number
                randomNumber66 -= 9;
            }
        }
        c6 = randomNumber66;


        //fourth random numbers
        Random r7 = new Random();
        int randomNumber7 = r7.nextInt(9) + 1;
        c7 = randomNumber7;

        Random r8 = new Random();
        int randomNumber8 = r8.nextInt(2) + 1;

        int randomNumber88;
        if (randomNumber8 == 1)
        {
            Random r88 = new Random();
            randomNumber88 = r88.nextInt(9) + 1;
        }
        else
        {
            // Same rule again, over the first seven terms.
            int total = c1+c2+c3+c4+c5+c6+c7;
            if(total < 9)
            {
                Random r88 = new Random();
                randomNumber88 = r88.nextInt(total);
                randomNumber88 -= total;
            }
            else
            {
                Random r88 = new Random();
                randomNumber88 = r88.nextInt(9); //random minus number
                randomNumber88 -= 9;
            }
        }
        c8 = randomNumber88;


        //fifth random numbers
        Random r9 = new Random();
        int randomNumber9 = r9.nextInt(9) + 1;
        c9 = randomNumber9;

        Random r10 = new Random();
        int randomNumber10 = r10.nextInt(2) + 1;

        int randomNumber1010;
        if (randomNumber10 == 1)
        {
            Random r1010 = new Random();
            randomNumber1010 = r1010.nextInt(9) + 1;
        }
        else
        {
            // Same rule over the first nine terms; after this the full ten-term sum cannot be
            // negative.
            int total = c1+c2+c3+c4+c5+c6+c7+c8+c9;
            if(total < 9)
            {
                Random r1010 = new Random();
                randomNumber1010 = r1010.nextInt(total);
                randomNumber1010 -= total;
            }
            else
            {
                Random r1010 = new Random();
                randomNumber1010 = r1010.nextInt(9); //random minus number
                randomNumber1010 -= 9;
            }
        }
        c10 = randomNumber1010;

        //assign all numbers to textview
        TextView q1 = (TextView) findViewById(R.id.textView);
        // Negative terms show their minus sign from Integer.toString, e.g. "-3", while positive
        // ones carry no plus sign, so the player reads each term's sign from its own text.
        String cc1 = Integer.toString(c1);
            q1.setText(cc1);
        TextView q2 = (TextView) findViewById(R.id.textView2);
        String cc2 = Integer.toString(c2);
            q2.setText(cc2);
        TextView q3 = (TextView) findViewById(R.id.textView3);
        String cc3 = Integer.toString(c3);
            q3.setText(cc3);
        TextView q4 = (TextView) findViewById(R.id.textView4);
        String cc4 = Integer.toString(c4);
            q4.setText(cc4);
        TextView q5 = (TextView) findViewById(R.id.textView5);
        String cc5 = Integer.toString(c5);
            q5.setText(cc5);
        TextView q6 = (TextView) findViewById(R.id.textView6);
        String cc6 = Integer.toString(c6);
            q6.setText(cc6);
        TextView q7 = (TextView) findViewById(R.id.textView7);
        String cc7 = Integer.toString(c7);
            q7.setText(cc7);
        TextView q8 = (TextView) findViewById(R.id.textView8);
        String cc8 = Integer.toString(c8);
            q8.setText(cc8);
        TextView q9 = (TextView) findViewById(R.id.textView9);
        String cc9 = Integer.toString(c9);
            q9.setText(cc9);
        TextView q10 = (TextView) findViewById(R.id.textView10);
        String cc10 = Integer.toString(c10);
        q10.setText(cc10);

        TextView counter = (TextView) findViewById(R.id.counter);

        // Held in a one-element array so the anonymous watcher, which can only capture effectively
        // final locals, can still clear the value after a match.
        String answer[] = {Integer.toString(c1+c2+c3+c4+c5+c6+c7+c8+c9+c10)};

        EditText editText = (EditText) findViewById(R.id.editTextNumber);
        // Every call to nextQuestion attaches another watcher to the same field. Earlier watchers
        // stay attached but no longer match, because their answer was set to null and equals(null)
        // returns false.
        editText.addTextChangedListener(new TextWatcher() {
            final EditText editText = (EditText) findViewById(R.id.editTextNumber);

            @Override

            public void afterTextChanged(Editable editable) {
                // The comparison is exact string equality, so input such as "07" does not match an
                // answer of "7".
                String s = editText.getText().toString();
                if(s.equals(answer[0]))
                {
                    // Clearing the field fires afterTextChanged again on each attached watcher
                    // with an empty string. The empty string matches no answer, so the re-entry
                    // stops there.
                    editText.setText("");
                    // Count is raised before nextQuestion runs, which is how the tenth match
                    // reaches the count == 10 check at its top.
                    count++;
                    String num = Integer.toString(count);
                    counter.setText(num);
                    // clear the old answer so this listener no longer matches
                    answer[0]=null;
                    nextQuestion();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

        });
    }



    /**
     * Start dialog listing the star thresholds. Pressing START sets the chronometer base to now,
     * which is the point elapsed is measured from everywhere else.
     */
    private void confirmDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\n" +
                        "Under 3min 00s - 1 star\n" +
                        "Under 1min 45s - 2 stars\n" +
                        "Under 40s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                }).show();
    }


    /**
     * OK resets count, then either shows the loaded ad, whose callbacks navigate afterwards, or
     * navigates to the level page and finishes this screen when no ad is ready.
     */
    private void confirmDialog1star(int min, String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+min+" min "+time+" sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {

                    count=0;
                    //return to level page
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_3.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                }).show();
    }

    /**
     * Same flow as the one-star dialog; min is 0 or 1 here.
     */
    private void confirmDialog2star(int min, String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+min+" min "+time+" sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {

                    count=0;
                    //return to level page
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_3.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                }).show();
    }

    /**
     * Seconds only, since a three-star time is always under 40 s.
     */
    private void confirmDialog3star(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+time+" sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {

                    count=0;
                    //return to level page
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_3.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                }).show();
    }

    private void confirmDialogtimesup() {
        // Stopping first ends the ticks, so this dialog is raised once even though each later tick
        // past 180000 ms would call here.
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // The message reports count as it stands when time runs out, before OK resets it.
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed "+count+" questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {

                    count=0;
                    //return to level page
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_3.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                }).show();
    }

}
