/*
 * Runs a 60-second round of one-digit division questions and keeps the best score. onCreate starts
 * loading an interstitial ad, starts the static countDownTimer, shows the stored best and asks the
 * first question. nextQuestion attaches a TextWatcher that raises the static count and asks again
 * whenever the typed text equals the answer. When time runs out, onFinish saves count if it beats
 * the stored best and opens confirmDialog, whose OK button leads to level_page_timer_multidiv,
 * through the ad when one is loaded; Back asks before ending the round early.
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
 * divides the product of two numbers from 2 to 9 by one of them. Each correct answer scores one
 * point, and the best score is kept as decimal text under SHARED_PREFS92/TOTAL92.
 */
public class timer_multidiv_2 extends AppCompatActivity {
    /**
     * Correct answers so far, shared as a static by the watchers, the timer and the dialog. It
     * returns to 0 on OK, on Yes in the Back dialog, and when the screen is recreated.
     */
    public static int count;
    private TextView best;
    /**
     * The stored best as text, read once in onCreate and compared against in onFinish.
     */
    private String total92;

    public static final String SHARED_PREFS92 = "sharedPrefs92";
    public static final String TOTAL92 = "total92";
    /**
     * Static, so the Back dialog and onDestroy reach the timer that the latest onCreate started.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Stays null until an ad loads and again once it has shown; confirmDialog branches on that.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_multidiv_2);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        // The empty listener means nothing waits for setup to finish before the load below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load finishes in the background; whether an ad is ready is only checked when the
        // player presses OK.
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
                                // A dismissed ad ends in the level page, just as the no-ad branch
                                // of confirmDialog does.
                                Intent intent = new Intent(timer_multidiv_2.this, level_page_timer_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // A failed show still takes the player to the level page rather
                                // than leaving them here.
                                Intent intent = new Intent(timer_multidiv_2.this, level_page_timer_multidiv.class);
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
                        // A null reference sends confirmDialog straight to the level page.
                        mInterstitialAd = null;
                    }
                });


        best = findViewById(R.id.best);

        // One minute in total, ticking each second. total92 is set only after start(), but
        // onFinish reads it a minute later, when it has long been set.
        countDownTimer = new CountDownTimer(60000,1000) {
            TextView tv = findViewById(R.id.timer);
            @Override
            public void onTick(long l) {
                // Whole seconds by integer division: l = 9,850 shows Time left:9.
                tv.setText("Time left:" + l/1000);
            }

            @Override
            public void onFinish() {
                tv.setText("0");

                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS92, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // total92 falls back to "0" when nothing is stored, so the first round with any
                // correct answer sets a best.
                int total = Integer.parseInt(total92);
                // Only a strictly higher count is written: a best of 20 stays when count is 20 and
                // becomes "21" when count is 21.
                if(count>total){
                    editor.putString(TOTAL92, String.valueOf(count));
                    // apply saves in the background; the Best label shows the new value on the
                    // next visit, when onCreate reads it again.
                    editor.apply();
                }
                // The message in confirmDialog reads the static count directly.
                confirmDialog(count);
            }
        }.start();


        // Reads the key that onFinish writes, as text, defaulting to "0".
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS92, MODE_PRIVATE);
        total92 = sharedPreferences.getString(TOTAL92, "0");
        best.setText("Best: " + total92);

        // The field takes focus and the keyboard stays open, so answers can be typed at once.
        EditText ed = findViewById(R.id.editTextNumber);
        ed.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Later questions come from the watcher, one after each correct answer.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so the player must pick Yes or No. The countdown keeps running while the
        // dialog is open.
        AlertDialog.Builder alertExit = new AlertDialog.Builder(this);
        alertExit.setCancelable(false);
        alertExit.setMessage("Do you want to Exit?");
        alertExit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // With the timer cancelled, onFinish never runs, so no best is saved and no result
                // dialog appears.
                countDownTimer.cancel();
                // The static count would otherwise carry into the next round.
                count = 0;
                finish();
            }
        });

        alertExit.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // No just closes the dialog and the round goes on.
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = alertExit.create();
        alertDialog.show();
    }


    /**
     * Shows the product of firstString and secondString divided by secondString, both in 2..9, the
     * same question as normal_multidiv_2. The answer is firstString.
     */
    public void nextQuestion(){
        Random random = new Random();
        // nextInt(8) gives 0 to 7, so both factors fall in 2 to 9.
        final int firstString = random.nextInt(8) + 2;


        Random random1 = new Random();
        final int secondString = random1.nextInt(8) + 2;

        final TextView textView = findViewById(R.id.textView);
        final TextView countView = findViewById(R.id.counter);

        // Worked example: firstString = 7 and secondString = 6 show "42 / 6" with the answer "7".
        // Products run from 4 to 81.
        textView.setText(firstString * secondString +" / "+ secondString);

        // The answer is always one digit, so a correct answer is taken on the first keystroke.
        final String[] ansString = {Integer.toString(firstString)};
        final EditText editText = findViewById(R.id.editTextNumber);

        // A new watcher is added to the same field for each question and none is removed, so
        // watchers build up over a round.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exact text equality: a wrong digit scores nothing and simply stays in the field
                // until the player changes it.
                if  (editable.toString().equals(ansString[0])) {
                    // Clearing the field runs every watcher again with "", which equals no answer,
                    // so this does not count twice.
                    editText.setText("");
                    count = count+1;
                    String countString = Integer.toString(count);
                    countView.setText(countString);
                    // Nulling the answer retires this watcher for good, since equals(null) is
                    // always false; only the newest watcher can score.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    /**
     * Shows the result when the timer ends. The dialog cannot be cancelled, so OK is the only way
     * out.
     */
    private void confirmDialog(int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + timer_multidiv_2.count + " questions.\n" +
                        "Better luck next time!" )
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    // Reset before leaving so the next round starts from 0.
                    timer_multidiv_2.count = 0;
                    if (mInterstitialAd != null) {
                        // From here the ad callbacks set in onCreate handle navigation, opening
                        // the level page once the ad closes or fails to show.
                        mInterstitialAd.show(timer_multidiv_2.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        // Without a loaded ad, the level page opens directly and this screen
                        // closes.
                        startActivity(new Intent(timer_multidiv_2.this,level_page_timer_multidiv.class));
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
