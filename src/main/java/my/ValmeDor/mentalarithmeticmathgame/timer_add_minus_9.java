/*
 * Runs a one-minute round of ten-term sums in which each odd-positioned term is positive and each
 * following term is either added or subtracted. onCreate loads an interstitial ad, starts a
 * 60-second countdown, shows the best score kept in preferences and asks the first question.
 * nextQuestion fills ten text views and attaches a watcher that, on an exact match with the total,
 * raises the static count and asks again. When time ends, onFinish saves count if it beats the
 * stored best and opens confirmDialog, whose OK zeroes count and moves to the level page, after
 * the ad if one loaded.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class timer_add_minus_9 extends AppCompatActivity {
    /**
     * Static and rebuilt on every onCreate; the Back dialog and onDestroy cancel whichever timer
     * it currently holds.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Running score of the round. Because it is static, it survives a new activity instance unless
     * the Back Yes, the time-up OK or a recreation zeroes it.
     */
    public static int count = 0;
    /**
     * Preferences file and key for this screen's best score, stored as a string.
     */
    public static final String SHARED_PREFS89 = "sharedPrefs89";
    public static final String TOTAL89 = "total89";
    /**
     * Filled in onCreate from preferences, defaulting to "0", and parsed to an int only when the
     * round ends.
     */
    private String total89;
    private TextView best;

    /**
     * Null until an ad loads, and reset to null after it is shown or when loading fails;
     * confirmDialog branches on it.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_add_minus_9);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        MobileAds.initialize(this, unusedListener -> {});

        //Load Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load finishes in the background while the round is already running, so the callbacks
        // below may fire at any point during play.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        // Dismissal and failure to show both lead to the level page and finish
                        // this screen.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(timer_add_minus_9.this,level_page_timer_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(timer_add_minus_9.this,level_page_timer_addminus.class);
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
                        mInterstitialAd = null;
                    }
                });
        best= findViewById(R.id.best);
        // One minute in one-second ticks; integer division shows 1,999 ms left as 1.
        countDownTimer= new CountDownTimer(60000, 1000) {
            // Field of the anonymous timer, resolved after setContentView has inflated the layout.
            TextView timerText = findViewById(R.id.timer);
            public void onTick(long millisUntilFinished) {
                timerText.setText("Time left:" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                timerText.setText("0");
                SharedPreferences.Editor editor9=getSharedPreferences(SHARED_PREFS89,MODE_PRIVATE).edit();
                // total89 is assigned just after start(), long before this runs a minute later.
                int total89_int= Integer.parseInt(total89);
                // Only a strictly greater count replaces the stored best.
                if (count > total89_int) {
                    editor9.putString(TOTAL89, String.valueOf(count));
                    editor9.apply();
                }
                confirmDialog(count);
            }
        }.start();
        SharedPreferences sharedPreferences9 =getSharedPreferences(SHARED_PREFS89,MODE_PRIVATE);
        total89 =sharedPreferences9.getString(TOTAL89,"0");
        best.setText("Best: "+total89);

        EditText test=findViewById(R.id.editTextNumber); //Get focus for keyboard to show when first open
        test.requestFocus();
        // Forces the keyboard to stay visible so the player can type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen by itself, and the countdown keeps going behind this
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false)
                .setMessage("Do you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countDownTimer.cancel();
                        // Reset so the next round does not start from this score.
                        count=0;
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    public void nextQuestion(){
        // Subtracted terms are bounded by the running total, so the total after any term never
        // drops below zero.
        Random r = new Random();   //generate random number from 10-99 & +-
        int n1 = r.nextInt(90) + 10;
        int type1=r.nextInt(2) + 1;  //randomize + or -
        int n2=0;
        if (type1==1){n2=r.nextInt(90) + 10;}   //+
        // n2 falls in -n1..-10. For n1=30 it is -30..-10, so n1+n2 stays between 0 and 20.
        if (type1==2){n2=r.nextInt(n1-9)-n1;} //-
        int n3=r.nextInt(90) + 10;
        int type2=r.nextInt(2) + 1;
        int n4=0;
        if (type2==1){n4=r.nextInt(90) + 10;}
        // n4sum ≥ 10 since n1+n2 ≥ 0 and n3 ≥ 10, so the nextInt bound is at least 1. At exactly
        // 99 the else branch gives nextInt(90)-99, the same -99..-10 range as the first branch.
        // For n1=30, n2=-25 and n3=12, n4sum is 17 and n4 lies in -17..-10.
        if (type2==2){int n4sum=n1+n2+n3; if (n4sum>99){n4=r.nextInt(90)-99;}else{n4=r.nextInt(n4sum-9)-n4sum;}}
        int n5=r.nextInt(90) + 10;
        int type3=r.nextInt(2) + 1;
        int n6=0;
        if (type3==1){n6=r.nextInt(90) + 10;}
        // Same rule as n4, applied to the total of the first five terms.
        if (type3==2){int n6sum=n1+n2+n3+n4+n5; if (n6sum>99){n6=r.nextInt(90)-99;}else{n6=r.nextInt(n6sum-9)-n6sum;}}
        int n7=r.nextInt(90) + 10;
        int type4=r.nextInt(2) + 1;
        int n8=0;
        if (type4==1){n8=r.nextInt(90) + 10;}
        // Same rule applied to the first seven terms; the total stays ≥ 10 because n7 ≥ 10 is
        // added to a non-negative total.
        if (type4==2){int n8sum=n1+n2+n3+n4+n5+n6+n7; if (n8sum>99){n8=r.nextInt(90)-99;}else{n8=r.nextInt(n8sum-9)-n8sum;}}
        int n9=r.nextInt(90) + 10;
        int type5=r.nextInt(2) + 1;
        int n10=0;
        if (type5==1){n10=r.nextInt(90) + 10;}
        // Same rule over the first nine terms, so the final answer is at least 10 and at most 990
        // when every term is a positive 99.
        if (type5==2){int n10sum=n1+n2+n3+n4+n5+n6+n7+n8+n9; if (n10sum>99){n10=r.nextInt(90)-99;}else{n10=r.nextInt(n10sum-9)-n10sum;}}

        String num1 = Integer.toString(n1);
        String num2 = Integer.toString(n2);
        String num3 = Integer.toString(n3);
        String num4 = Integer.toString(n4);
        String num5 = Integer.toString(n5);
        String num6 = Integer.toString(n6);
        String num7 = Integer.toString(n7);
        String num8 = Integer.toString(n8);
        String num9 = Integer.toString(n9);
        String num10 = Integer.toString(n10);
        TextView display = findViewById(R.id.textView);
        TextView display2 = findViewById(R.id.textView2);
        TextView display3 = findViewById(R.id.textView3);
        TextView display4 = findViewById(R.id.textView4);
        TextView display5 = findViewById(R.id.textView5);
        TextView display6 = findViewById(R.id.textView6);
        TextView display7 = findViewById(R.id.textView7);
        TextView display8 = findViewById(R.id.textView8);
        TextView display9 = findViewById(R.id.textView9);
        TextView display10 = findViewById(R.id.textView10);
        TextView counts= findViewById(R.id.counter);
        display.setText(num1);
        display2.setText(num2);
        display3.setText(num3);
        display4.setText(num4);
        display5.setText(num5);
        display6.setText(num6);
        display7.setText(num7);
        display8.setText(num8);
        display9.setText(num9);
        display10.setText(num10);
        // A one-element array keeps the variable final for the watcher while letting the watcher
        // clear the answer later.
        final String[] ans_string = {Integer.toString(n1 + n2 + n3 + n4 + n5 + n6 + n7 + n8 + n9 + n10)};

        EditText answer = findViewById(R.id.editTextNumber);
        // A new watcher is added on every question, and the earlier ones remain on the same field.
        answer.addTextChangedListener(new TextWatcher() {
            final EditText answer1 = findViewById(R.id.editTextNumber);
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ansStr = s.toString();
                // The text must match Integer.toString exactly, so input such as "040" or "+40"
                // never counts.
                if (ansStr.equals(ans_string[0])) {
                    // This reruns all attached watchers with an empty string, which matches no
                    // answer, so nothing happens in the nested call.
                    answer1.setText("");
                    // This is the activity's static count; the count parameters of the empty
                    // callbacks shadow it only inside those methods.
                    count++;
                    String text1 = Integer.toString(count);
                    counts.setText(text1);
                    // Nulling disables this watcher's match for good, leaving only the watcher
                    // from the next nextQuestion active.
                    ans_string[0] = null;
                    nextQuestion();
                }
            }
        });
    }
    private void confirmDialog(int count) {
        // The dialog cannot be cancelled, so play ends only through OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false)
                .setTitle("TIME'S UP")
                .setMessage("You have completed "+count+" questions.\n" +
                        "Better luck next time!")
                .setPositiveButton("OK", (dialog, which) -> { timer_add_minus_9.count=0;
                    // A loaded ad takes over navigation through its callbacks; without one, this
                    // branch opens the level page and finishes at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(timer_add_minus_9.this);

                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(timer_add_minus_9.this, level_page_timer_addminus.class));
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
