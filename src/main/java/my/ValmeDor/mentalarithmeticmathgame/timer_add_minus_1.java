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
 * One-minute drill. Each question is the sum of three single-digit terms, and the score is the
 * number of correct answers before time runs out. The best score is kept as a string under total81
 * in the sharedPrefs81 file.
 */
public class timer_add_minus_1 extends AppCompatActivity {
    public static final String SHARED_PREFS81 = "sharedPrefs81";
    public static final String TOTAL81 = "total81";
    private InterstitialAd mInterstitialAd;
    private TextView best;
    private String total81;
    /**
     * Static, so the score is shared by every instance. Both exit paths, Yes on back and OK on
     * time's up, reset it to 0, and so does onCreate when the activity is recreated.
     */
    public static int count = 0;
    public static CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_add_minus_1);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // interstitial ads
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        // When an ad was loaded, these callbacks are the only route to the level
                        // page, after dismissal or after a failed show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(timer_add_minus_1.this, level_page_timer_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(timer_add_minus_1.this, level_page_timer_addminus.class);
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

        //show actual best combined score
        best = findViewById(R.id.best);

        // Timer
        countDownTimer = new CountDownTimer(60000, 1000) {
            TextView timer = findViewById(R.id.timer);
            public void onTick(long millisUntilFinished) {
                String time =  millisUntilFinished / 1000 + "";
                timer.setText("Time left:" + time);
            }
            public void onFinish() {
                timer.setText("0");


                // update score table
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS81, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // onFinish runs about 60 s later on the main thread, after onCreate below has
                // assigned total81. The value compared is the best loaded at start. Only
                // String.valueOf(count) is ever written, so it parses.
                int t = Integer.parseInt(total81);
                // Strictly greater, so tying the best score writes nothing.
                if (count > t) {
                    editor.putString(TOTAL81, String.valueOf(count));
                    editor.apply();
                }
                // The score is passed in before OK resets the static count.
                confirmDialog(count);

            }

        }.start();

        // load saved best score
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS81, MODE_PRIVATE);
        // The "0" default makes a first run parse to 0 in onFinish.
        total81 = sharedPreferences.getString(TOTAL81, "0");
        best.setText("Best: " + total81);

        //edit text focus request & keep keyboard always visible
        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();
        // Answers are checked as each character is typed, so the keyboard is kept open for the
        // whole round.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();
    }
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling stops onFinish from saving a score and opening the dialog
                        // after this activity has finished.
                        countDownTimer.cancel();
                        // count is static, so without this the next game would start from the old
                        // score.
                        count = 0;
                        finish();
                    }
                });
        // "No" only closes the dialog, and the timer keeps counting while it is open.
        builder.setNegativeButton("No", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows a new question and registers a watcher for it. Each call adds another TextWatcher.
     * Earlier ones stay on the EditText, but their answer has been nulled, so only the newest can
     * match.
     */
    public void nextQuestion(){
        // random number X1
        int num1 = new Random().nextInt(9) + 1;

        // random number X2
        int deg2 = new Random().nextInt(2) + 1;
        int num2;
        if(deg2 == 1){
            num2 = new Random().nextInt(9) + 1;
        }else{
            // nextInt(num1) - num1 gives -num1..-1, so num1 + num2 stays in 0..num1-1. Example
            // num1 = 4: nextInt(4) is 0..3, minus 4 gives -4..-1. With num3 at least 1, the answer
            // is always at least 1.
            num2 = new Random().nextInt(num1) - num1;
        }

        // random number X3
        int num3 = new Random().nextInt(9) + 1;

        // assign to new random vars
        final int val1 = num1;
        final int val2 = num2;
        final int val3 = num3;

        // set the number for the UI
        TextView textView = findViewById(R.id.textView);
        final String f = Integer.toString(val1);

        final String s = Integer.toString(val2);

        final String t = Integer.toString(val3);

        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);

        final TextView countView = findViewById(R.id.counter);

        // set the text of view
        textView.setText(f);
        textView2.setText(s);
        textView3.setText(t);

        // calculate the result
        final String[] ansString = {Integer.toString(val1 + val2 + val3)};

        // monitor the edit text for the answer
        //making point at the edittext type number view in another xml file
        EditText editText = findViewById(R.id.editTextNumber);

        // watching for text changing
        editText.addTextChangedListener(new TextWatcher() {
            final EditText editText = findViewById(R.id.editTextNumber);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String ans = s.toString();

                // Exact string match: "07" or " 7" is not accepted.
                if (ans.equals(ansString[0])) {
                    // Clearing the field calls this watcher again with "". That never equals a
                    // sum, so the point is counted once.
                    editText.setText("");
                    count++;
                    String cnt = Integer.toString(count);
                    countView.setText(cnt);
                    // After this, equals is always false, which retires this watcher before
                    // nextQuestion adds the next one.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    private void confirmDialog(int count){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // Not cancelable, so OK is the only way out. It resets the count and reaches the level
        // page either directly or through the ad callbacks.
        builder.setTitle("TIME'S UP").setMessage("You have completed " + count + " questions.\nBetter luck next time!").setPositiveButton("OK", (dialog, which) -> {
            timer_add_minus_1.count = 0;
            // Null when loading failed or has not finished, or when the ad was already shown.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(timer_add_minus_1.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                startActivity(new Intent(timer_add_minus_1.this, level_page_timer_addminus.class));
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
