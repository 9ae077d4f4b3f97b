/*
 * Runs a timed round of ten mental-arithmetic questions and awards up to three stars based on how
 * long the round took. Each question is the sum of ten numbers shown in separate text views.
 * onCreate loads an interstitial ad, shows a start dialog that starts the chronometer, and draws
 * the first question. Each correct answer typed into the number field raises the static count and
 * calls nextQuestion again. When count reaches 10, nextQuestion grades the time, writes star and
 * unlock flags to SharedPreferences and shows a result dialog; separately, the tick listener ends
 * the round with a time's-up dialog at 5 min 30 s. Every result dialog resets count and then
 * either shows the ad, whose callbacks open the level page, or opens that page directly.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.app.AlertDialog;
import android.content.Context;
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

public class normal_add_minus_9 extends AppCompatActivity {

    /**
     * Set once an ad has loaded and cleared once it is shown or fails to load. The result dialogs
     * test it for null to decide whether to show the ad or move on directly.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Milliseconds since the chronometer base. It is static, so it is shared by every instance of
     * this screen. Both the tick listener and the grading step in nextQuestion write it.
     */
    public static double elapsed;
    public Chronometer simpleChronometer;
    /**
     * Number of correct answers in this round. Being static, it outlives the activity, so the back
     * button, each result dialog and recreation all set it back to 0.
     */
    public static int count;
    /**
     * Formats seconds with one decimal place, so 35.3 stays 35.3 and 45 becomes 45.0.
     */
    DecimalFormat seconds = new DecimalFormat("0.0");
    /**
     * Each star flag and the unlock flag has its own key in its own preferences file. This screen
     * only ever writes true to them, so a slower later round never clears a flag.
     */
    public static final String SHARED_PREFS33 = "sharedPrefs33";
    public static final String STAR33 = "star33";
    public static final String SHARED_PREFS34 = "sharedPrefs34";
    public static final String STAR34 = "star34";
    public static final String SHARED_PREFS35 = "sharedPrefs35";
    public static final String STAR35 = "star35";
    public static final String SHARED_PREFS36 = "sharedPrefs36";
    public static final String UNLOCK36 = "unlock36";

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_9);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        // The completion listener is empty, and loading the ad below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("---adMob", "onAdLoaded");

                // Navigation after an ad happens here, not in the dialogs. Both dismissal and a
                // failed show open the level page and finish this screen, so the player leaves
                // whether or not the ad could be displayed.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        Intent startIntent = new Intent(normal_add_minus_9.this, level_page_normal_addminus.class);
                        startActivity(startIntent);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        Intent startIntent = new Intent(normal_add_minus_9.this, level_page_normal_addminus.class);
                        startActivity(startIntent);
                        finish();
                    }


                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Dropping the reference once the ad is shown means any later null check
                        // treats the ad as used up.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("---adMob", loadAdError.getMessage());
                // With no ad loaded, the result dialogs fall back to opening the level page
                // themselves.
                mInterstitialAd = null;
            }
        });


        //confirmation dialog
        confirmDialog();
        simpleChronometer = findViewById(R.id.simpleChronometer);
        // The listener fires about once a second while the chronometer runs. At 330000 ms (5 min
        // 30 s) it shows the time's-up dialog, which stops the chronometer, so no further ticks
        // arrive.
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chrono) {
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

                if (elapsed >= 330000) {
                    confirmDialogtimesup();
                    return;
                }
            }
        });

        EditText editText2 = findViewById(R.id.editTextNumber);
        editText2.requestFocus();
        // Keeps the soft keyboard open so answers can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // The first question is drawn now, behind the start dialog. That dialog cannot be
        // dismissed except by START, and only START starts the chronometer.
        nextQuestion();
    }

    /**
     * Back asks for confirmation instead of leaving at once. Yes resets count and finishes this
     * screen without showing an ad or opening the level page; No just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(normal_add_minus_9.this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Do you want to Exit?");
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

        AlertDialog showAlert = alertDialog.create();
        showAlert.show();
    }

    /**
     * Called from onCreate and again after every correct answer. It first grades the round if
     * count has reached 10, then always builds a new question: ten numbers whose sum is the
     * expected answer, plus a watcher that compares the typed text with that sum.
     */
    public void nextQuestion() {
        if (count == 10) {
            // Recomputed here rather than taken from the last tick, because ticks come only about
            // once a second.
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();

            //for 1star
            if (elapsed < 330000 && elapsed >= 210000) {
                simpleChronometer.stop();

                //award stars
                SharedPreferences sharedPreferences33 = getSharedPreferences(SHARED_PREFS33, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                editor33.putBoolean(STAR33, true);
                editor33.apply();

//        unlock next question
                SharedPreferences sharedPreferences36 = getSharedPreferences(SHARED_PREFS36, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor36 = sharedPreferences36.edit();
                editor36.putBoolean(UNLOCK36, true);
                editor36.apply();

                // countstar holds the whole-minute part of the message and timeold the seconds
                // past that minute. Example: elapsed 225000 falls in the first sub-range, giving 3
                // and (225000 - 180000) / 1000 = 45.0, shown as 3 min 45.0 sec.
                int countstar = 0;
                String timeold = null;

                if (elapsed >= 210000 && elapsed < 240000) {
                    countstar = 3;
                    timeold = seconds.format((elapsed - 180000) / 1000);
                }

                if (elapsed >= 240000 && elapsed < 300000) {
                    countstar = 4;
                    timeold = seconds.format((elapsed - 240000) / 1000);
                }

                if (elapsed >= 300000 && elapsed < 330000) {
                    countstar = 5;
                    timeold = seconds.format((elapsed - 300000) / 1000);
                }
                confirmDialog1star(countstar, timeold);
            }

            //for 2star
            if (elapsed < 210000 && elapsed >= 80000) {
                simpleChronometer.stop();

                //award stars
                SharedPreferences sharedPreferences33 = getSharedPreferences(SHARED_PREFS33, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                editor33.putBoolean(STAR33, true);
                editor33.apply();

                SharedPreferences sharedPreferences34 = getSharedPreferences(SHARED_PREFS34, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                editor34.putBoolean(STAR34, true);
                editor34.apply();

//        unlock next question
                SharedPreferences sharedPreferences36 = getSharedPreferences(SHARED_PREFS36, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor36 = sharedPreferences36.edit();
                editor36.putBoolean(UNLOCK36, true);
                editor36.apply();

                // Example: elapsed 95300 lands in the first sub-range, giving 1 min and (95300 -
                // 60000) / 1000 = 35.3 sec.
                int countstar = 0;
                String timeold = null;

                if (elapsed >= 60000 && elapsed < 120000) {
                    countstar = 1;
                    timeold = seconds.format((elapsed - 60000) / 1000);
                }

                if (elapsed >= 120000 && elapsed < 180000) {
                    countstar = 2;
                    timeold = seconds.format((elapsed - 120000) / 1000);
                }

                if (elapsed >= 180000 && elapsed < 210000) {
                    countstar = 3;
                    timeold = seconds.format((elapsed - 180000) / 1000);
                }
                confirmDialog2star(countstar, timeold);
            }

            //for 3star
            if (elapsed < 80000) {
                simpleChronometer.stop();

                //award stars
                SharedPreferences sharedPreferences33 = getSharedPreferences(SHARED_PREFS33, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                editor33.putBoolean(STAR33, true);
                editor33.apply();

                SharedPreferences sharedPreferences34 = getSharedPreferences(SHARED_PREFS34, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                editor34.putBoolean(STAR34, true);
                editor34.apply();

                SharedPreferences sharedPreferences35 = getSharedPreferences(SHARED_PREFS35, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                editor35.putBoolean(STAR35, true);
                editor35.apply();

//        unlock next question
                SharedPreferences sharedPreferences36 = getSharedPreferences(SHARED_PREFS36, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor36 = sharedPreferences36.edit();
                editor36.putBoolean(UNLOCK36, true);
                editor36.apply();

                String timeold;
                int countstar;
                // Below 80000 ms the time is shown either as 1 min plus the remainder (72500 gives
                // 1 min 12.5 sec) or, below 60000, as 0 min with the whole value in seconds (48200
                // gives 0 min 48.2 sec).
                if (elapsed >= 60000) {
                    countstar = 1;
                    timeold = seconds.format((elapsed - 60000) / 1000);
                } else {
                    countstar = 0;
                    timeold = seconds.format(elapsed / 1000);
                }
                confirmDialog3star(countstar, timeold);
            }
        }

        // Odd positions (pos1, pos3, and so on) are always 10 to 99. Each even position takes that
        // positive range when plus is 1, or a negative amount when plus is 2. Every negative is
        // bounded by the running total, so the total never drops below 0 and the final answer
        // needs no minus sign.
        int pos1, maxto99;
        pos1 = new Random().nextInt(90) + 10;

        int plus = new Random().nextInt(2) + 1, pos2 = 0;

        if (plus == 1) {
            pos2 = new Random().nextInt(90) + 10;
        }
        if (plus == 2) {
            // nextInt(pos1 - 9) gives 0 to pos1 - 10, so pos2 runs from -pos1 to -10 and the total
            // ends between 0 and pos1 - 10. Since pos1 is at least 10, the bound is at least 1.
            // Example: pos1 = 25, nextInt(16) = 5, so pos2 = -20 and the total is 5.
            pos2 = new Random().nextInt(pos1 - 9) - pos1;
        }

        int pos3;
        pos3 = new Random().nextInt(90) + 10;
        plus = new Random().nextInt(2) + 1;
        int pos4 = 0;

        if (plus == 1) {
            pos4 = new Random().nextInt(90) + 10;
        }
        if (plus == 2) {
            // maxto99 is the running total before pos4. It is at least 10, because pos1 + pos2 is
            // at least 0 and pos3 is at least 10, so maxto99 - 9 is a valid positive bound.
            maxto99 = pos1 + pos2 + pos3;
            // Above 99 the subtraction is drawn from -99 to -10, which leaves the total at least
            // 1. Otherwise it is drawn from -maxto99 to -10 as for pos2. Example: total 45,
            // nextInt(36) = 30, so pos4 = -15 and the total is 30.
            if (maxto99 > 99) {
                pos4 = new Random().nextInt(90) - 99;
            } else {
                pos4 = new Random().nextInt(maxto99 - 9) - maxto99;
            }
        }

        int pos5;
        pos5 = new Random().nextInt(90) + 10;
        plus = new Random().nextInt(2) + 1;
        int pos6 = 0;

        if (plus == 1) {
            pos6 = new Random().nextInt(90) + 10;
        }
        if (plus == 2) {
            // Same pattern, with the running total through pos5; it is again at least 10, because
            // the earlier total never went below 0.
            maxto99 = pos1 + pos2 + pos3 + pos4 + pos5;
            if (maxto99 > 99) {
                pos6 = new Random().nextInt(90) - 99;
            } else {
                pos6 = new Random().nextInt(maxto99 - 9) - maxto99;
            }
        }

        int pos7;
        pos7 = new Random().nextInt(90) + 10;
        plus = new Random().nextInt(2) + 1;
        int pos8 = 0;

        if (plus == 1) {
            pos8 = new Random().nextInt(90) + 10;
        }
        if (plus == 2) {
            maxto99 = pos1 + pos2 + pos3 + pos4 + pos5 + pos6 + pos7;
            if (maxto99 > 99) {
                pos8 = new Random().nextInt(90) - 99;
            } else {
                pos8 = new Random().nextInt(maxto99 - 9) - maxto99;
            }
        }

        int pos9;
        pos9 = new Random().nextInt(90) + 10;
        plus = new Random().nextInt(2) + 1;
        int pos10 = 0;

        if (plus == 1) {
            pos10 = new Random().nextInt(90) + 10;
        }
        if (plus == 2) {
            // Same bound for the last negative term, so ans is at least 0. When all five even
            // terms are positive, ans can reach 10 * 99 = 990.
            maxto99 = pos1 + pos2 + pos3 + pos4 + pos5 + pos6 + pos7 + pos8 + pos9;
            if (maxto99 > 99) {
                pos10 = new Random().nextInt(90) - 99;
            } else {
                pos10 = new Random().nextInt(maxto99 - 9) - maxto99;
            }
        }

        TextView pos1show = findViewById(R.id.textView);
        final String string1 = Integer.toString(pos1);


        // Integer.toString keeps the minus sign, so a negative term shows as, for example, -20.
        String string2 = Integer.toString(pos2);

        String string3 = Integer.toString(pos3);

        String string4 = Integer.toString(pos4);

        String string5 = Integer.toString(pos5);

        String string6 = Integer.toString(pos6);

        String string7 = Integer.toString(pos7);

        String string8 = Integer.toString(pos8);

        String string9 = Integer.toString(pos9);

        String string10 = Integer.toString(pos10);

        TextView pos2show = findViewById(R.id.textView2);
        TextView pos3show = findViewById(R.id.textView3);
        TextView pos4show = findViewById(R.id.textView4);
        TextView pos5show = findViewById(R.id.textView5);
        TextView pos6show = findViewById(R.id.textView6);
        TextView pos7show = findViewById(R.id.textView7);
        TextView pos8show = findViewById(R.id.textView8);
        TextView pos9show = findViewById(R.id.textView9);
        TextView pos10show = findViewById(R.id.textView10);

        final TextView counttxt = findViewById(R.id.counter);


        pos1show.setText(string1);
        pos2show.setText(string2);
        pos3show.setText(string3);
        pos4show.setText(string4);
        pos5show.setText(string5);
        pos6show.setText(string6);
        pos7show.setText(string7);
        pos8show.setText(string8);
        pos9show.setText(string9);
        pos10show.setText(string10);

        // Kept in a one-element array so the anonymous watcher can clear it. It holds the decimal
        // text of the sum and is compared as text with what the player types.
        final String[] answer = new String[1];
        int ans;
        ans = pos1 + pos2 + pos3 + pos4 + pos5 + pos6 + pos7 + pos8 + pos9 + pos10;
        answer[0] = Integer.toString(ans);

        final EditText editText = findViewById(R.id.editTextNumber);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact text match counts, so leading zeros or spaces fail. A wrong answer
                // simply waits for more typing.
                if (s.toString().equals(answer[0])) {
                    // Clearing the field fires this watcher again with empty text, which never
                    // equals a numeric answer, so it does not loop.
                    editText.setText("");

                    // This is the static round counter, not the count parameter of onTextChanged.
                    count++;

                    counttxt.setText(Integer.toString(count));
                    // Each question adds a new watcher to the same field, and older ones stay
                    // attached. Nulling answer[0] makes this watcher's equals check fail from now
                    // on, so only the newest question's sum is accepted.
                    answer[0] = null;
                    nextQuestion();
                }
            }
        });
    }


    /**
     * A non-cancelable start dialog whose text matches the 330000, 210000 and 80000 ms limits used
     * in the code. START sets the chronometer base to now, so elapsed is measured from that tap,
     * not from onCreate.
     */
    private void confirmDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_9.this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!").setMessage("Complete 10 questions:" + "\n" +
                "Under 5min 30s - 1 star" + "\n" +
                "Under 3min 30s - 2 stars" + "\n" +
                "Under 1min 20s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                })
                .show();
    }

    /**
     * Shows the final time. On OK it resets count, then leaves through the ad when one is loaded,
     * or goes straight to the level page otherwise. The 2 and 3 star dialogs differ only in the
     * star count in the message.
     */
    private void confirmDialog1star(int countstar, String timeold) {
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_9.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + countstar + " min " + timeold + " sec" + "\n" +
                        "1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent startIntent = new Intent(normal_add_minus_9.this, level_page_normal_addminus.class);
                        startActivity(startIntent);
                        finish();
                    }
                })
                .show();
    }

    private void confirmDialog2star(int countstar, String timeold) {
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_9.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + countstar + " min " + timeold + " sec" + "\n" +
                        "2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent startIntent = new Intent(normal_add_minus_9.this, level_page_normal_addminus.class);
                        startActivity(startIntent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Here countstar may be 0, with timeold holding the whole elapsed time in seconds.
     */
    private void confirmDialog3star(int countstar, String timeold) {
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_9.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + countstar + " min " + timeold + " sec" + "\n" +
                        "3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent startIntent = new Intent(normal_add_minus_9.this, level_page_normal_addminus.class);
                        startActivity(startIntent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Stopping the chronometer first ends the ticks, so the tick listener cannot raise this dialog
     * again. The message reports how many questions were answered before time ran out.
     */
    private void confirmDialogtimesup() {
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_9.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP").setMessage("You have completed " + count + " questions." + "\n" +
                "Better luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_9.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent startIntent = new Intent(normal_add_minus_9.this, level_page_normal_addminus.class);
                        startActivity(startIntent);
                        finish();
                    }
                })
                .show();
    }
}
