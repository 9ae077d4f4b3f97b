/*
 * Runs one timed round of ten mental-arithmetic questions, each a sum of five two-digit terms,
 * some of them negative, and records stars and an unlock flag in shared preferences based on the
 * finishing time. onCreate loads an interstitial ad, shows a start dialog that starts the
 * chronometer, and builds the first question. Each correct answer typed into the EditText raises
 * the static count and calls nextQuestion again. When count reaches ten, nextQuestion picks a star
 * band from the elapsed time. A chronometer tick instead ends the round at three and a half
 * minutes. Every result dialog shows the ad if one has loaded and then returns to
 * level_page_normal_addminus.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Random;

public class normal_add_minus_8 extends AppCompatActivity {
    /**
     * Each flag lives in its own preferences file: STAR29 in SHARED_PREFS29, STAR30 in
     * SHARED_PREFS30, STAR31 in SHARED_PREFS31 and UNLOCK32 in SHARED_PREFS32.
     */
    public static final String SHARED_PREFS29 = "sharedPrefs29";
    public static final String UNLOCK32 = "unlock32";
    public static final String SHARED_PREFS30 = "sharedPrefs30";
    public static final String SHARED_PREFS31 = "sharedPrefs31";
    public static final String SHARED_PREFS32 = "sharedPrefs32";


    /**
     * Formats a seconds value with one decimal place, so 15.37 becomes "15.4".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");
    public Chronometer simpleChronometer;
    /**
     * Milliseconds since the chronometer base. It is static, so it outlives this activity
     * instance.
     */
    public static double elapsed;
    /**
     * Number of questions answered correctly in this round. It is static, so every exit path sets
     * it back to 0 by hand.
     */
    public static int count;
    public static final String STAR29 = "star29";
    public static final String STAR30 = "star30";
    public static final String STAR31 = "star31";


    /**
     * Stays null until the ad loads, and is set to null again once the ad is shown or fails to
     * load; the result dialogs check it before calling show.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_8);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // The completion callback is empty, so nothing here waits for initialization before the
        // load below.
        MobileAds.initialize(this, initializationStatus -> {
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. If the round ends before onAdLoaded runs, the result dialogs
        // find mInterstitialAd null and navigate directly.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        // Both dismissal and failure to show lead to the level page, so the user
                        // reaches it whether or not the ad appears.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_add_minus_8.this, level_page_normal_addminus.class);
                                normal_add_minus_8.this.startActivity(intent);
                                normal_add_minus_8.this.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_add_minus_8.this, level_page_normal_addminus.class);
                                normal_add_minus_8.this.startActivity(intent);
                                normal_add_minus_8.this.finish();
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
                        Log.i("---adMob", loadAdError.getMessage());
                        // Leaving the field null sends the result dialogs down their
                        // direct-navigation branch.
                        mInterstitialAd = null;
                    }
                });


        // The chronometer is not started here; it starts only when START is pressed in this
        // dialog, so no ticks and no time-up check happen before then.
        confirmDialog();
        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Recomputed on every tick, roughly once a second, from the base set when START
                // was pressed.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                // 210000 ms is 3 min 30 s, the one-star limit stated in the start dialog.
                if (elapsed >= 210000) {
                    confirmDialogtimesup();
                }
            }
        });
        final EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();
        // Keeps the soft keyboard open, because answers are entered only through this field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Builds and shows the first question and attaches its answer watcher; count is 0 here
        // unless it was left over in the static field.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Do you want to Exit?");
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the shared static counter so the next time this screen opens it
                        // starts from zero.
                        count = 0;
                        finish();
                    }
                });

        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.create().show();
    }

    public void nextQuestion() {
        // Scoring runs once the tenth correct answer has raised count to 10. The three bands below
        // do not overlap, so at most one dialog is shown.
        if (count == 10) {
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // One-star band: at least 2 min 15 s and under 3 min 30 s. Only STAR29 is set.
            if (elapsed < 210000 && elapsed >= 135000) {
                simpleChronometer.stop();

                SharedPreferences sharedPreferences29 = getSharedPreferences(SHARED_PREFS29, MODE_PRIVATE);
                SharedPreferences.Editor editor29 = sharedPreferences29.edit();
                editor29.putBoolean(STAR29, true);
                editor29.apply();

                String minute = null;
                int Min = 0;
                // Splits the time into minutes and seconds; for example 195400 ms gives Min 3 and
                // minute "15.4".
                if (elapsed >= 180000 && elapsed < 210000) {
                    minute = seconds.format((normal_add_minus_8.elapsed - 180000) / 1000);
                    Min = 3;
                }

                // For example 150000 ms gives Min 2 and minute "30.0". Values below 120000 cannot
                // reach this branch.
                if (elapsed >= 120000 && elapsed < 180000) {
                    minute = seconds.format((normal_add_minus_8.elapsed - 120000) / 1000);
                    Min = 2;
                }
                confirmDialog1star(Min, minute);

                // UNLOCK32 is written in all three bands, so any finish under 3 min 30 s unlocks
                // it.
                SharedPreferences sharedPreferences32 = getSharedPreferences(SHARED_PREFS32, MODE_PRIVATE);
                SharedPreferences.Editor editor32 = sharedPreferences32.edit();
                editor32.putBoolean(UNLOCK32, true);
                editor32.apply();
            }
            // Two-star band: at least 45 s and under 2 min 15 s. STAR29 and STAR30 are both set.
            if (elapsed < 135000 && elapsed >= 45000) {
                simpleChronometer.stop();

                SharedPreferences sharedPreferences29 = getSharedPreferences(SHARED_PREFS29, MODE_PRIVATE);
                SharedPreferences.Editor editor29 = sharedPreferences29.edit();
                editor29.putBoolean(STAR29, true);
                editor29.apply();

                SharedPreferences sharedPreferences30 = getSharedPreferences(SHARED_PREFS30, MODE_PRIVATE);
                SharedPreferences.Editor editor30 = sharedPreferences30.edit();
                editor30.putBoolean(STAR30, true);
                editor30.apply();

                // Starts as plain seconds with Min 0 and is overwritten when a minute boundary is
                // crossed; for example 75300 ms gives Min 1 and "15.3".
                String minute = seconds.format(elapsed / 1000);
                int Min = 0;
                if (elapsed  >= 60000) {
                    minute = seconds.format((elapsed - 60000) / 1000);
                    Min = 1;
                }
                // Overrides the one-minute split for 120000 to 134999 ms; for example 130500 ms
                // gives Min 2 and "10.5".
                if (elapsed >= 120000 && elapsed < 135000) {
                    minute = seconds.format((elapsed - 120000) / 1000);
                    Min = 2;
                }
                confirmDialog2star(Min, minute);

                SharedPreferences sharedPreferences32 = getSharedPreferences(SHARED_PREFS32, MODE_PRIVATE);
                SharedPreferences.Editor editor32 = sharedPreferences32.edit();
                editor32.putBoolean(UNLOCK32, true);
                editor32.apply();
            }
            // Three-star band: under 45 s. All three star flags are set.
            if (elapsed < 45000) {
                simpleChronometer.stop();

                SharedPreferences sharedPreferences29 = getSharedPreferences(SHARED_PREFS29, MODE_PRIVATE);
                SharedPreferences.Editor editor29 = sharedPreferences29.edit();
                editor29.putBoolean(STAR29, true);
                editor29.apply();

                SharedPreferences sharedPreferences30 = getSharedPreferences(SHARED_PREFS30, MODE_PRIVATE);
                SharedPreferences.Editor editor30 = sharedPreferences30.edit();
                editor30.putBoolean(STAR30, true);
                editor30.apply();

                SharedPreferences sharedPreferences31 = getSharedPreferences(SHARED_PREFS31, MODE_PRIVATE);
                SharedPreferences.Editor editor31 = sharedPreferences31.edit();
                editor31.putBoolean(STAR31, true);
                editor31.apply();

                // The time is always below 45 s here, so only seconds are shown and no minute
                // value is passed.
                confirmDialog3star(seconds.format(elapsed / 1000));

                SharedPreferences sharedPreferences32 = getSharedPreferences(SHARED_PREFS32, MODE_PRIVATE);
                SharedPreferences.Editor editor32 = sharedPreferences32.edit();
                editor32.putBoolean(UNLOCK32, true);
                editor32.apply();
            }
        }
        Random random = new Random();
        //random 1st number 10-99
        int firstNumber = random.nextInt(90) + 10;

        //random 2nd number / add = 10-99
        //minus = between -firstNumber and -10
        int secondNumber;
        // Yields 1 or 2 with equal chance: 1 means the second term is added, 2 means it is
        // subtracted.
        int randomPlusPositive = random.nextInt(2) + 1;
        if (randomPlusPositive == 1) {
            secondNumber = random.nextInt(90) + 10;
        } else {
            // nextInt(firstNumber - 9) gives 0 to firstNumber - 10, so the result lies from
            // -firstNumber to -10. For example, firstNumber 25 gives -25 to -10, and the running
            // total never goes below 0.
            secondNumber = random.nextInt(firstNumber - 9) - firstNumber;
        }

        //random 3rd number 10-99
        int thirdNumber;
        thirdNumber = random.nextInt(90) + 10;

        //random 4th number / add = 10-99
        //minus = between -previous sum and -10 / or -99 to -10 if previous sum >= 99
        int fourthNumber;
        int randomPlusPositive4 = random.nextInt(2) + 1;
        if (randomPlusPositive4 == 1) {
            fourthNumber = random.nextInt(90) + 10;
        } else {
            // The sum of the first two terms is at least 0 and thirdNumber is at least 10, so
            // previoussum1 is at least 10 and nextInt below always gets a positive bound.
            int previoussum1 = firstNumber + secondNumber + thirdNumber;
            if (previoussum1 < 99) {
                fourthNumber = random.nextInt(previoussum1 - 9) - previoussum1;
            } else {
                // nextInt(90) - 99 gives -99 to -10, which is never more than a sum of 99 or more
                // can absorb.
                fourthNumber = random.nextInt(99 - 9) - 99;
            }
        }

        //random 5th number 10-99
        int fifthNumber;
        // Always positive, so the final answer is at least 10.
        fifthNumber = random.nextInt(90) + 10;

        //set text for numbers
        TextView textFirstNumber = findViewById(R.id.textView);
        textFirstNumber.setText(Integer.toString(firstNumber));
        TextView textSecondNumber = findViewById(R.id.textView2);
        textSecondNumber.setText(Integer.toString(secondNumber));
        TextView textThirdNumber = findViewById(R.id.textView3);
        textThirdNumber.setText(Integer.toString(thirdNumber));
        TextView textFourthNumber = findViewById(R.id.textView4);
        textFourthNumber.setText(Integer.toString(fourthNumber));
        TextView textFifthNumber = findViewById(R.id.textView5);
        textFifthNumber.setText(Integer.toString(fifthNumber));

        final TextView countNumber = findViewById(R.id.counter);

        //calculate the answer of mental arithmetic
        int ans = firstNumber + secondNumber + thirdNumber + fourthNumber + fifthNumber;
        // A one-element array lets the anonymous watcher clear the expected answer, because a
        // captured local must be effectively final.
        final String[] ansString = {Integer.toString(ans)};

        final EditText editText =  findViewById(R.id.editTextNumber);

        // Each call adds another watcher to the same EditText. Earlier watchers keep their own
        // ansString, which was set to null when they matched, so they cannot fire again.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {

                // Exact string comparison with Integer.toString, so input such as "052" or "+52"
                // never matches 52.
                if (s.toString().equals(ansString[0])) {
                    // Clearing the field fires afterTextChanged again with "", which does not
                    // match any answer.
                    editText.setText("");
                    normal_add_minus_8.count++;
                    String coun = Integer.toString(count);
                    countNumber.setText(coun);
                    // Disarms this watcher before nextQuestion attaches the watcher for the new
                    // question.
                    ansString[0] = null;
                    nextQuestion();
                }
            }

        });
    }

    private void confirmDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setCancelable(false);
        builder1.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 3min 30s - 1 star\nUnder 2min 15s - 2 stars\nUnder 45s - 3 stars")
                .setPositiveButton("START", (dialog, id) -> {
                    dialog.cancel();
                    // Time is measured from this press, not from onCreate, so the time spent
                    // reading the dialog is not counted.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                })
                .show();
    }

    private void confirmDialog1star(int min, String time) {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
        builder3.setCancelable(false);
        // Like the other result dialogs, it cannot be cancelled, so OK is the only way out and
        // count is always reset.
        builder3.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + min + " min " + time + " sec" + "\n1 star awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    // If no ad is ready, it navigates directly. Otherwise navigation happens later
                    // in the ad callbacks, on dismissal or on failure to show.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    private void confirmDialog2star(int min, String time) {
        AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
        builder4.setCancelable(false);
        // Same flow as the one-star dialog; only the star count in the message differs.
        builder4.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + min + " min " + time + " sec" + "\n2 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    private void confirmDialog3star(String time) {
        AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
        builder5.setCancelable(false);
        // Omits minutes because this dialog is used only for times under 45 s.
        builder5.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + time + " sec" + "\n3 stars awarded")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    private void confirmDialogtimesup() {
        // Stopping the chronometer stops further ticks, so this dialog is not raised again on
        // every following second.
        simpleChronometer.stop();
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setCancelable(false);
        // count holds the number of questions answered before time ran out, from 0 to 9.
        builder2.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions." + "\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, id) -> {
                    count = 0;
                    // Same ad-or-navigate exit as the result dialogs, after count has been reset.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }
}
