/*
 * Runs a 60-second drill of ten-term addition and subtraction sums. Correct typed answers are
 * counted, and the round's count becomes the stored best if it is higher. onCreate begins an
 * interstitial ad load, starts the countdown, reads the best score and deals the first sum.
 * nextQuestion draws the ten terms, shows them and attaches a watcher that counts a match and
 * calls nextQuestion again. The static count is shared by that watcher, the timer and the exit
 * dialogs, and each exit path clears it. When time is up, a dialog reports the count, then either
 * the ad plays or the screen moves straight to level_page_timer_addminus and finishes.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.app.AlertDialog;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class timer_add_minus_3 extends AppCompatActivity {

    /**
     * Static, holding the timer from the latest onCreate, so onBackPressed and onDestroy can
     * cancel it.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Correct answers this round; being static, it outlives this screen unless Back, the OK button
     * or a restore in onCreate resets it.
     */
    public static int count;
    /**
     * Set once from preferences in onCreate; a best saved by onFinish does not update it during
     * this visit.
     */
    private TextView best;

    /**
     * Preference file and key for the best score, kept as a String and parsed back to an int in
     * onFinish.
     */
    public static final String SHARED_PREFS83 = "sharedPrefs83";
    public static final String TOTAL83 = "total83";
    /**
     * Snapshot of the stored best taken in onCreate with default "0"; onFinish compares against it
     * rather than rereading preferences.
     */
    private String total83;

    /**
     * Null until an ad loads, and null again after it is shown or the load fails; confirmDialog
     * uses it to decide whether to show the ad or navigate directly.
     */
    private InterstitialAd mInterstitialAd;

    protected void onCreate(Bundle x){
        super.onCreate(x);
        setContentView(R.layout.activity_timer_add_minus_3);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (x != null) {
            count = 0;
        }

        /*---Interstitial Advertisement (Fullscreen)---*/
        //Initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Load Ad
        AdRequest adRequest3 = new AdRequest.Builder().build();
        // The load finishes in the background, and its callbacks only matter if an ad arrives
        // before the player taps OK on the time's-up dialog.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest3, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until an ad is loaded.

                mInterstitialAd = interstitialAd;
                Log.i("---adMob", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // Navigation waits for the ad to close; finishing here keeps Back from
                        // reopening the ended round.
                        Intent intent = new Intent(timer_add_minus_3.this, level_page_timer_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        Intent intent = new Intent(timer_add_minus_3.this, level_page_timer_addminus.class);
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
                // Sends confirmDialog down its no-ad path, which opens the level page itself.
                mInterstitialAd = null;
            }
        });

        best = findViewById(R.id.best);

        // Ticks once a second for 60 000 ms. total83 is read only after this start call, but
        // onFinish cannot run before onCreate returns, since it is delivered on the main thread.
        countDownTimer = new CountDownTimer(60000, 1000) {
            TextView timerText = findViewById(R.id.timer);
            @Override
            public void onTick(long l) {
                // l / 1000 truncates, so 59 999 ms left reads as 59.
                timerText.setText("Time left:" + l / 1000);
            }

            @Override
            public void onFinish() {
                timerText.setText("0");
                SharedPreferences prefs3 = getSharedPreferences(SHARED_PREFS83, MODE_PRIVATE);
                SharedPreferences.Editor editor3 = prefs3.edit();
                // Only a strictly higher count is saved; with "20" stored, 21 is written and 20 is
                // not.
                int statTot3 = Integer.parseInt(total83);
                if (count > statTot3){
                    editor3.putString(TOTAL83, String.valueOf(count));
                    editor3.apply();
                }
                // The count goes into the message; resetting the static field is left to the
                // dialog's OK button.
                confirmDialog(count);
            }
        }.start();

        SharedPreferences prefs3 = getSharedPreferences(SHARED_PREFS83, MODE_PRIVATE);
        total83 = prefs3.getString(TOTAL83,"0");
        best.setText("Best: " + total83);


        EditText editText = (EditText)findViewById(R.id.editTextNumber);
        editText.requestFocus();
        // Asks for the soft keyboard to stay visible so answers can be typed without tapping the
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // Only the first sum is dealt here; each later one comes from the answer watcher.
        nextQuestion();
    }
    @Override
    public void onBackPressed(){

        // Initialize a new instance of AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Make the alert dialog non-cancelable
        builder.setCancelable(false);
        // Display a message on alert dialog
        builder.setMessage("Do you want to Exit?");

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("Yes", (dialog, which) -> {
            //stop the timer
            countDownTimer.cancel();
            // count is static, so without this reset it would carry into the next time this screen
            // opens.
            count = 0;
            finish();
        });

        // Display a negative button on alert dialog
        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());

        // Create the alert dialog
        AlertDialog dialog = builder.create();

        // Finally, display the alert dialog
        dialog.show();

    }
    /**
     * Draws a, c, e, g and i from 1 to 9. Each term between them is, on a coin flip, either 1 to 9
     * or a negative value no larger in size than the running total. Because of that cap, the total
     * never goes below zero and the answer falls between 0 and 90. The ten terms go to their
     * views, and a new watcher on the answer box waits for the total.
     */
    public void nextQuestion(){
//        initializing the random number to be 1-9
        int addNum = new Random().nextInt(9)+1;
        int RandomNum2;
        // nextInt(2)+1 yields 1 or 2, giving each branch half the time.
        if ((new Random().nextInt(2)+1) == 1){
            RandomNum2 = new Random().nextInt(9)+1;
        }
        else {
            // Gives -addNum to -1; addNum 6 gives -6 to -1, so a + b lands between 0 and 5.
            RandomNum2 = new Random().nextInt(addNum)-addNum;
        }
        int addNum3 = new Random().nextInt(9)+1;
        int RandomNum4;
        if ((new Random().nextInt(2)+1) == 1){
            RandomNum4 = new Random().nextInt(9)+1;
        }
        else {
            // Never below 1, because the total before c is at least 0 and c is at least 1, so
            // nextInt gets a positive bound.
            int timesNum = addNum+RandomNum2+addNum3;
            if (timesNum < 9){
                // Below 9 the subtracted amount cannot exceed the running total; 2 - 1 + 3 = 4
                // makes d range from -4 to -1.
                RandomNum4 = new Random().nextInt(timesNum)-timesNum;
            }
            else{
                // With the running total at 9 or more, any value from -9 to -1 leaves it
                // non-negative.
                RandomNum4 = new Random().nextInt(9)-9;
            }
        }
        int addNum5 = new Random().nextInt(9)+1;
        int RandomNum6;
        if ((new Random().nextInt(2)+1) == 1){
            RandomNum6 = new Random().nextInt(9)+1;
        }
        else {
            // The same cap again, measured on the first five terms; e is at least 1, so timesNum
            // is positive.
            int timesNum = addNum+RandomNum2+addNum3+RandomNum4+addNum5;
            if (timesNum < 9){
                RandomNum6 = new Random().nextInt(timesNum)-timesNum;
            }
            else{
                RandomNum6 = new Random().nextInt(9)-9;
            }
        }
        int addNum7 = new Random().nextInt(9)+1;
        int RandomNum8;
        if ((new Random().nextInt(2)+1) == 1){
            RandomNum8 = new Random().nextInt(9)+1;
        }
        else {
            // For example, if the first seven terms total 5, h ranges from -5 to -1 and leaves 0
            // to 4.
            int timesNum = addNum+RandomNum2+addNum3+RandomNum4+addNum5+RandomNum6+addNum7;
            if (timesNum < 9){
                RandomNum8 = new Random().nextInt(timesNum)-timesNum;
            }
            else{
                RandomNum8 = new Random().nextInt(9)-9;
            }
        }
        int addNum9 = new Random().nextInt(9)+1;
        int RandomNum10;
        if ((new Random().nextInt(2)+1) == 1){
            RandomNum10 = new Random().nextInt(9)+1;
        }
        else {
            // Includes i, which is at least 1, so the bound is positive, and the final total after
            // j is 0 or more.
            int timesNum = addNum+RandomNum2+addNum3+RandomNum4+addNum5+RandomNum6+addNum7+RandomNum8+addNum9;
            if (timesNum < 9){
                RandomNum10 = new Random().nextInt(timesNum)-timesNum;
            }
            else{
                RandomNum10 = new Random().nextInt(9)-9;
            }
        }

        TextView textViewRandom = (TextView)findViewById(R.id.textView);
        String addString = Integer.toString(addNum);
        String addString2 = Integer.toString(RandomNum2);
        String addString3 = Integer.toString(addNum3);
        String addString4 = Integer.toString(RandomNum4);
        String addString5 = Integer.toString(addNum5);
        String addString6 = Integer.toString(RandomNum6);
        String addString7 = Integer.toString(addNum7);
        String addString8 = Integer.toString(RandomNum8);
        String addString9 = Integer.toString(addNum9);
        String addString10 = Integer.toString(RandomNum10);
        TextView textViewRandom2 = (TextView)findViewById(R.id.textView2);
        TextView textViewRandom3 = (TextView)findViewById(R.id.textView3);
        TextView textViewRandom4 = (TextView)findViewById(R.id.textView4);
        TextView textViewRandom5 = (TextView)findViewById(R.id.textView5);
        TextView textViewRandom6 = (TextView)findViewById(R.id.textView6);
        TextView textViewRandom7 = (TextView)findViewById(R.id.textView7);
        TextView textViewRandom8 = (TextView)findViewById(R.id.textView8);
        TextView textViewRandom9 = (TextView)findViewById(R.id.textView9);
        TextView textViewRandom10 = (TextView)findViewById(R.id.textView10);
        TextView textViewCount = (TextView)findViewById(R.id.counter);
        textViewRandom.setText(addString);
        textViewRandom2.setText(addString2);
        textViewRandom3.setText(addString3);
        textViewRandom4.setText(addString4);
        textViewRandom5.setText(addString5);
        textViewRandom6.setText(addString6);
        textViewRandom7.setText(addString7);
        textViewRandom8.setText(addString8);
        textViewRandom9.setText(addString9);
        textViewRandom10.setText(addString10);

        // A one-element array lets the watcher null the answer later, which a captured local
        // String could not allow. Each call adds a further watcher to the same box and leaves the
        // earlier ones attached.
        String[] timesString = {Integer.toString(addNum+RandomNum2+addNum3+RandomNum4+addNum5+RandomNum6+addNum7+RandomNum8+addNum9+RandomNum10)};
        ((EditText) findViewById(R.id.editTextNumber)).addTextChangedListener(new TextWatcher() {
            final EditText editText = (EditText) findViewById(R.id.editTextNumber);
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void afterTextChanged(Editable s) {
                // Plain string equality, so "08" or a stray space does not match 8. Watchers whose
                // answer is null never match, because equals(null) is false.
                if(s.toString().equals(timesString[0])){
                    // Clearing the text runs afterTextChanged again on every watcher with "". An
                    // answer of 0 never equals "", so typing "0" is still needed.
                    editText.setText("");
                    // Refers to the static field, since only beforeTextChanged and onTextChanged
                    // declare a parameter named count.
                    count++;
                    String text = Integer.toString(count);
                    textViewCount.setText(text);
                    // Disarms this watcher before the next sum is dealt, leaving the new watcher
                    // as the only one that can match.
                    timesString[0] = null;
                    nextQuestion();
                }

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }
    //Shows the result dialog when the time is up
    private void confirmDialog(int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    // The class name is needed because the parameter count hides the static field.
                    timer_add_minus_3.count = 0;
                    // If an ad is loaded, its dismiss or show-failure callback opens the level
                    // page; otherwise it is opened right here.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_timer_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                }).show();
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
