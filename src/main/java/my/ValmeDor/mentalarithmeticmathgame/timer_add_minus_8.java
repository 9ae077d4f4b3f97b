/*
 * Runs a one-minute mental-arithmetic round of five-term sums. onCreate loads an interstitial ad,
 * starts a 60-second countdown, shows the stored best score and asks the first question through
 * nextQuestion. Each nextQuestion fills five text views and attaches a watcher; when the typed
 * text equals the total, the watcher raises the static count and calls nextQuestion again. When
 * time runs out, onFinish saves count if it beats the stored best and opens confirmDialog, whose
 * OK zeroes count and leaves for the level page, after the ad when one has loaded.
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

public class timer_add_minus_8 extends AppCompatActivity {
    /**
     * Static, so the Back dialog and onDestroy can reach it; each onCreate replaces it with a new
     * timer.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Correct answers in the current round. It is static, so it outlives an activity instance and
     * is zeroed on exit, on the time-up OK and on recreation.
     */
    public static int count = 0;
    /**
     * Preferences file and key under which the best score is kept as a decimal string rather than
     * an int.
     */
    public static final String SHARED_PREFS88 = "sharedPrefs88";
    public static final String TOTAL88 = "total88";
    /**
     * Best score as read in onCreate, with the default "0" when nothing is saved yet; onFinish
     * parses it with Integer.parseInt.
     */
    private String total88;
    private TextView best;

    /**
     * Null until the load callback delivers an ad, and null again once shown or on load failure;
     * confirmDialog checks it to choose between showing the ad and navigating directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_add_minus_8);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        MobileAds.initialize(this, unusedListener -> {});

        //Load Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous and the round starts at once, so the ad may or may not be ready
        // when time runs out.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        // Both dismissal and failure to show end on the level page, so the player
                        // leaves this screen either way.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(timer_add_minus_8.this,level_page_timer_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(timer_add_minus_8.this,level_page_timer_addminus.class);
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
        // 60,000 ms with a 1,000 ms tick; onTick shows whole seconds by integer division, so
        // 59,400 ms left shows 59.
        countDownTimer= new CountDownTimer(60000, 1000) {
            // Looked up when the anonymous timer is built, which is after setContentView, so the
            // view exists.
            TextView timerText = findViewById(R.id.timer);
            public void onTick(long millisUntilFinished) {
                timerText.setText("Time left:" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                timerText.setText("0");
                SharedPreferences.Editor editor8=getSharedPreferences(SHARED_PREFS88,MODE_PRIVATE).edit();
                // total88 is assigned a few lines below start(), but onFinish runs a minute later,
                // so by then it holds the stored value.
                int total88_int= Integer.parseInt(total88);
                // Only a strictly higher count is saved; a tie leaves the stored best as it is.
                if (count > total88_int) {
                    editor8.putString(TOTAL88, String.valueOf(count));
                    editor8.apply();
                }
                confirmDialog(count);
            }
        }.start();
        SharedPreferences sharedPreferences8 =getSharedPreferences(SHARED_PREFS88,MODE_PRIVATE);
        total88=sharedPreferences8.getString(TOTAL88,"0");
        best.setText("Best: "+total88);

        EditText test=findViewById(R.id.editTextNumber); //Get focus for keyboard to show when first open
        test.requestFocus();
        // Keeps the soft keyboard open so answers can be typed from the first question on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Without a call to super, Back alone never closes the screen, and the timer keeps running
        // while this dialog is up.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false)
                .setMessage("Do you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countDownTimer.cancel();
                        // count is static and would otherwise carry into the next round.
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
        // Each subtracted term is bounded by the running total before it, so that total never
        // drops below zero.
        Random r = new Random();   //generate random number from 10-99 & +-
        int n1 = r.nextInt(90) + 10;
        int n3=r.nextInt(90) + 10;
        int type1=r.nextInt(2) + 1;  //randomize + or -
        int n2=0;
        if (type1==1){n2=r.nextInt(90) + 10;}   //+
        // nextInt(n1-9) is 0..n1-10, so n2 lies in -n1..-10; n1=50 gives -50..-10, leaving n1+n2
        // between 0 and 40.
        if (type1==2){n2=r.nextInt(n1-9)-n1;} //-
        int n5=r.nextInt(90) + 10;
        int type2=r.nextInt(2) + 1;
        int n4=0;
        if (type2==1){n4=r.nextInt(90) + 10;}
        // n4sum is at least 10 because n1+n2 ≥ 0 and n3 ≥ 10, so nextInt gets a positive bound.
        // Below 99, n4 lies in -n4sum..-10; otherwise it lies in -99..-10. For n1=50, n2=-30 and
        // n3=40, n4sum is 60 and n4 falls in -60..-10.
        if (type2==2){int n4sum=n1+n2+n3; if (n4sum<99){n4=r.nextInt(n4sum-9)-n4sum;}else{n4=r.nextInt(90)-99;}}

        String num1 = Integer.toString(n1);
        String num2 = Integer.toString(n2);
        String num3 = Integer.toString(n3);
        String num4 = Integer.toString(n4);
        String num5 = Integer.toString(n5);

        TextView display = findViewById(R.id.textView);
        TextView display2 = findViewById(R.id.textView2);
        TextView display3 = findViewById(R.id.textView3);
        TextView display4 = findViewById(R.id.textView4);
        TextView display5 = findViewById(R.id.textView5);
        TextView counts= findViewById(R.id.counter);
        display.setText(num1);
        display2.setText(num2);
        display3.setText(num3);
        display4.setText(num4);
        display5.setText(num5);
        // A one-element array lets the anonymous watcher clear the expected answer later while the
        // variable stays final.
        final String[] ans_string = {Integer.toString(n1 + n2 + n3 + n4 + n5)};

        EditText answer = findViewById(R.id.editTextNumber);
        // Every call adds another watcher to the same field, and the earlier ones stay attached.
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
                // Only the exact decimal text matches, so leading zeros or a plus sign never
                // count.
                if (ansStr.equals(ans_string[0])) {
                    // Clearing the field runs every attached watcher again, and the empty string
                    // matches none of them, so the nested call changes nothing.
                    answer1.setText("");
                    // This is the static field; the count parameters of the empty methods above
                    // shadow it only inside them.
                    count++;
                    String text1 = Integer.toString(count);
                    counts.setText(text1);
                    // With null the equals check is always false, so from now on only the watcher
                    // added by the next nextQuestion reacts.
                    ans_string[0] = null;
                    nextQuestion();
                }
            }
        });
    }
    private void confirmDialog(int count) {
        // The dialog is not cancelable, so OK is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false)
                .setTitle("TIME'S UP")
                .setMessage("You have completed "+count+" questions.\n" +
                        "Better luck next time!")
                .setPositiveButton("OK", (dialog, which) -> { timer_add_minus_8.count=0;
                    // When an ad is loaded, navigation happens in its full-screen callback after
                    // it is dismissed or fails to show; otherwise this branch navigates at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(timer_add_minus_8.this);

                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(timer_add_minus_8.this, level_page_timer_addminus.class));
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
