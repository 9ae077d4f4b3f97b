/*
 * Runs a 60-second round of multiplication questions, each pairing a one-digit factor with a
 * two-digit one, and keeps the best score. onCreate starts loading an interstitial ad, starts the
 * static countDownTimer, shows the stored best and asks the first question. nextQuestion attaches
 * a TextWatcher that raises the static count and asks again whenever the typed text equals the
 * product. When time runs out, onFinish saves count if it beats the stored best and opens
 * confirmDialog, whose OK button leads to level_page_timer_multidiv, through the ad when one is
 * loaded; Back asks before ending the round early.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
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

import java.util.Random;

/**
 * One timed level: for 60 seconds the player answers as many questions as possible. Each question
 * multiplies a number from 2 to 9 by a number from 10 to 99, in either order. Each correct answer
 * scores one point, and the best score is kept as decimal text under SHARED_PREFS93/TOTAL93.
 */
public class timer_multidiv_3 extends AppCompatActivity {
    /**
     * Correct answers in the current round, static so the watchers, the timer and the dialog share
     * it. It goes back to 0 on OK, on leaving through Back, and when the screen is recreated.
     */
    public static int count;
    private TextView best;
    /**
     * The best score text read in onCreate; onFinish compares count against it.
     */
    private String total93;

    public static final String SHARED_PREFS93 = "sharedPrefs93";
    public static final String TOTAL93 = "total93";
    /**
     * Static so the Back dialog and onDestroy can cancel it; each onCreate makes and starts a new
     * one.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Non-null only between a successful load and the ad showing; confirmDialog uses that to
     * choose between showing the ad and going straight on.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_multidiv_3);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        // Nothing happens on completion, and the ad load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad loads in the background during the round; OK in confirmDialog checks whether it
        // has arrived.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // Closing the ad takes the player to the level page, the same end
                                // as the no-ad path.
                                Intent intent = new Intent(timer_multidiv_3.this, level_page_timer_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // If the ad fails to show, the player still reaches the level
                                // page.
                                Intent intent = new Intent(timer_multidiv_3.this, level_page_timer_multidiv.class);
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
                        // A null reference sends confirmDialog down its no-ad branch.
                        mInterstitialAd = null;
                    }
                });


        best = findViewById(R.id.best);

        // 60,000 ms with a tick each 1,000 ms. It starts before total93 is read further down,
        // which is fine because onFinish comes a minute later.
        countDownTimer = new CountDownTimer(60000,1000) {
            TextView tv = findViewById(R.id.timer);
            @Override
            public void onTick(long l) {
                // Integer division shows whole seconds: l = 30,400 gives Time left:30.
                tv.setText("Time left:" + l/1000);
            }

            @Override
            public void onFinish() {
                tv.setText("0");

                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS93, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // total93 is "0" when no best is stored yet, so a first round with any correct
                // answer sets a best.
                int total = Integer.parseInt(total93);
                // A tie does not count: with a best of 15, a count of 15 writes nothing and a
                // count of 16 stores "16".
                if(count>total){
                    editor.putString(TOTAL93, String.valueOf(count));
                    // apply saves in the background; the Best label picks up the new value when
                    // onCreate next reads it.
                    editor.apply();
                }
                confirmDialog(count);
            }
        }.start();


        // The same preferences file and key that onFinish writes, stored as text.
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS93, MODE_PRIVATE);
        total93 = sharedPreferences.getString(TOTAL93, "0");
        best.setText("Best: " + total93);

        // Focusing the field and keeping the keyboard visible lets the player type immediately.
        EditText ed = findViewById(R.id.editTextNumber);
        ed.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Only the first question is asked here; the watcher asks each one after.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so Yes or No must be chosen. The countdown is not paused while the
        // dialog is open.
        AlertDialog.Builder alertExit = new AlertDialog.Builder(this);
        alertExit.setCancelable(false);
        alertExit.setMessage("Do you want to Exit?");
        alertExit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling keeps onFinish from running, so leaving through Back saves no best
                // and shows no result.
                countDownTimer.cancel();
                // count is static, so it is reset here or it would carry into the next round.
                count = 0;
                finish();
            }
        });

        alertExit.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = alertExit.create();
        alertDialog.show();
    }


    /**
     * Shows a one-digit by two-digit product, the same question as normal_multidiv_3.
     */
    public void nextQuestion(){
        final int firstString;
        final int secondString;
        Random randFirst = new Random();
        int randFirstInt = randFirst.nextInt(2) + 1; // Generate either 1 or 2

        // A coin toss picks which range the first factor comes from, so the small number appears
        // first about half the time.
        if (randFirstInt == 1) {
            firstString = new Random().nextInt(8) + 2; // Generate random from 2 to 9
        }
        else {
            firstString = new Random().nextInt(90) + 10; // Generate random from 10 to 99
        }

        // Going by the value rather than the coin keeps the factors in opposite ranges: a first
        // factor above 9 came from 10 to 99, so the second is drawn from 2 to 9, and the other way
        // round.
        if (firstString > 9){
            secondString = new Random().nextInt(8) + 2;
        }
        else {
            secondString = new Random().nextInt(90) + 10; // Generate random from 10 to 99
        }

        final TextView textView = findViewById(R.id.textView);
        final TextView countView = findViewById(R.id.counter);

        // Worked examples: firstString = 7 and secondString = 43 show "7 x 43" with the answer
        // "301"; firstString = 56 and secondString = 4 show "56 x 4" with the answer "224".
        textView.setText(firstString + " x "+ secondString );

        // Products run from 2 × 10 = 20 to 9 × 99 = 891, so each answer has two or three digits.
        final String[] ansString = {Integer.toString(firstString * secondString)};
        final EditText editText = findViewById(R.id.editTextNumber);

        // Every question adds another watcher to the same field and none is removed, so watchers
        // build up through the round.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The product must be typed exactly, digit for digit; a partial or wrong entry is
                // just left in the field and scores nothing.
                if  (editable.toString().equals(ansString[0])) {
                    // Clearing the field calls every watcher again with "", which matches no
                    // answer, so nothing is counted twice.
                    editText.setText("");
                    count = count+1;
                    String countString = Integer.toString(count);
                    countView.setText(countString);
                    // Setting the answer to null retires this watcher, since equals(null) is
                    // always false; only the newest watcher can score.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    /**
     * Shows the result when the timer finishes. The dialog cannot be cancelled, so OK is the only
     * way out.
     */
    private void confirmDialog(int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + timer_multidiv_3.count + " questions.\n" +
                        "Better luck next time!" )
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    // count is reset first so the next round starts from 0.
                    timer_multidiv_3.count = 0;
                    if (mInterstitialAd != null) {
                        // The ad callbacks set in onCreate handle navigation from here, opening
                        // the level page once the ad closes or fails to show.
                        mInterstitialAd.show(timer_multidiv_3.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        // With no ad ready, the level page opens immediately and this screen
                        // closes.
                        startActivity(new Intent(timer_multidiv_3.this,level_page_timer_multidiv.class));
                        finish();
                    }
                })
                .show();
    }

    /**
     * Leaving without Back (rotation, or the system closing this screen) must stop the static
     * timer too, or its onFinish saves a score and opens a dialog on a destroyed window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
