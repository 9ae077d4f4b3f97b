/*
 * Runs a one-minute drill in which ten whole numbers, mixing two- and three-digit terms with some
 * negatives, are shown and the player types their sum. onCreate starts the static countdown, loads
 * the saved best score and an interstitial ad, then calls nextQuestion. nextQuestion draws the
 * terms, shows them and attaches a watcher that, on an exact match, raises the static count and
 * calls nextQuestion again. When the minute ends, onFinish stores count as the new best if it
 * beats the loaded one and opens confirmDialog, whose OK button either shows the ad or goes
 * straight to the level page.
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

public class timer_add_minus_10 extends AppCompatActivity {
    /**
     * Preference file and key for this level's best score, which is stored as a decimal string
     * rather than an int, so every read goes through Integer.parseInt.
     */
    public static final String SHARED_PREFS90 = "sharedPrefs90";
    public static final String TOTAL90 = "total90";
    /**
     * Null until onAdLoaded fires, and null again once the ad has shown or failed to load;
     * confirmDialog checks it to choose between showing the ad and leaving at once.
     */
    private InterstitialAd mInterstitialAd;
    private TextView best;
    /**
     * Best score read once in onCreate. onFinish compares against this copy, and the Best label is
     * set only in onCreate, so a record saved this round appears only when the screen is created
     * again.
     */
    private String total90;
    /**
     * Static, so the score is shared by every instance. Both exit paths reset it to 0, and so does
     * recreation.
     */
    public static int count = 0;
    /**
     * Static, so the Back dialog and onDestroy reach the timer started by the most recent
     * onCreate.
     */
    public static CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_add_minus_10);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }


        // Starts the ads SDK. The completion callback is empty, and the load below does not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // interstitial ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading begins at once so an ad may be ready by the end of the minute; the load
        // callbacks only set or clear mInterstitialAd.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        // These callbacks run after show() in confirmDialog, so leaving for the
                        // level page waits until the ad closes or fails to appear.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(timer_add_minus_10.this, level_page_timer_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(timer_add_minus_10.this, level_page_timer_addminus.class);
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
            // Looked up once when the timer object is built, so every tick reuses the same view.
            TextView timer = findViewById(R.id.timer);
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division: 59,400 ms shows as 59.
                String time =  millisUntilFinished / 1000 + "";
                timer.setText("Time left:" + time);
            }
            public void onFinish() {
                timer.setText("0");

                // update score table
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS90, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // total90 is assigned after start() in onCreate, but onFinish runs a minute later
                // on the main thread, so it is set by then.
                int t = Integer.parseInt(total90);
                // Strictly greater, so tying the best leaves the stored value alone: with best 12,
                // a count of 12 writes nothing and a count of 13 writes "13".
                if (count > t) {
                    editor.putString(TOTAL90, String.valueOf(count));
                    editor.apply();
                }
                // The dialog gets the score as an argument; the static count is reset only when OK
                // is pressed.
                confirmDialog(count);
                
            }

        }.start();

        // load saved best score
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS90, MODE_PRIVATE);
        // Defaults to "0" when nothing is stored, so the first round parses 0 and any score above
        // 0 is saved.
        total90 = sharedPreferences.getString(TOTAL90, "0");
        best.setText("Best: " + total90);

        //edit text focus request & keep keyboard always visible
        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Shows the first question; every later one comes from the watcher that nextQuestion
        // attaches.
        nextQuestion();
    }
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only Yes or No closes the prompt. super.onBackPressed is never
        // called, so Back by itself never leaves the screen.
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling first keeps onFinish from firing after finish, where it would
                        // save a score and open a dialog.
                        countDownTimer.cancel();
                        count = 0;
                        // Closes this screen without starting another, unlike the time's-up path,
                        // which opens the level page.
                        finish();
                    }
                });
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
     * Builds ten terms that alternate in size and sign so the running total never drops below
     * zero, shows them, and arms a watcher for their sum. Odd terms after the first are positive
     * and take the digit count opposite to the term before them. Even terms are one of four kinds,
     * picked by two coin flips.
     */
    public void nextQuestion(){

        // random number X1
        int num1 = new Random().nextInt(900) + 100;

        // random number X2
        int deg2a = new Random().nextInt(2) + 1;
        // Two independent flips give four kinds, each with chance 1/4: positive two-digit,
        // positive three-digit, negative two-digit or negative three-digit.
        int deg2b = new Random().nextInt(2) + 1;
        int num2 = 0;
        if(deg2a == 1 && deg2b == 1){
            num2 = new Random().nextInt(90) + 10;
        }
        if(deg2a == 1 && deg2b == 2){
            num2 = new Random().nextInt(900) + 100;
        }
        if(deg2a == 2 && deg2b == 1){
            // nextInt(90) gives 0..89, so this is -99..-10; num1 is at least 100, so the total
            // stays at least 1.
            num2 = new Random().nextInt(90) - 99;
        }
        if(deg2a == 2 && deg2b == 2){
            // num1 - 99 is at least 1, so the bound is valid, and values run from -num1 to -100.
            // For num1 = 250 this is nextInt(151) - 250, giving -250..-100, so num1 + num2 falls
            // in 0..150.
            num2 = new Random().nextInt(num1-99) - num1;
        }

        // random number X3
        int num3 = 0;
        // A two-digit num2 is followed by a three-digit term, and a three-digit num2 by a
        // two-digit one. With num1 = 250 and num2 = -180, num3 is two-digit, say 40, for a total
        // of 110.
        if(num2 < 100 && num2 > - 100){
            num3 = new Random().nextInt(900) + 100;
        }else{
            num3 = new Random().nextInt(90) + 10;
        }

        // random number X4
        int deg4a = new Random().nextInt(2) + 1;
        int deg4b = new Random().nextInt(2) + 1;
        int num4 = 0;
        if(deg4a == 1 && deg4b == 1){
            num4 = new Random().nextInt(90) + 10;
        }
        if(deg4a == 1 && deg4b == 2){
            num4 = new Random().nextInt(900) + 100;
        }
        if(deg4a == 2 && deg4b == 1){
            // A total over 99 can absorb any two-digit subtraction. Otherwise the range shrinks to
            // -total..-10 so the total cannot go negative. The total is at least 10 here, so total
            // - 9 is a valid bound. With total 110 this takes -99..-10, say -60, leaving 50.
            if(num1 + num2 + num3 > 99){
                num4 = new Random().nextInt(90) - 99;
            }else{
                num4 = new Random().nextInt((num1 + num2 + num3) - 9) - (num1 + num2 + num3);
            }
        }
        if(deg4a == 2 && deg4b == 2){
            // -999..-100 when the total is over 999, -total..-100 when it is over 99, leaving
            // 0..total-100, and otherwise -total..-10, since no three-digit term fits.
            if(num1 + num2 + num3 > 999){
                // nextInt(900) - 999 spans -999..-100, so a total above 999 stays at least 1.
                num4 = new Random().nextInt(900) - 999;
            }else if(num1 + num2 + num3 > 99){
                num4 = new Random().nextInt((num1 + num2 + num3) - 99) - (num1 + num2 + num3);
            }else{
                num4 = new Random().nextInt((num1 + num2 + num3) - 9) - (num1 + num2 + num3);
            }
        }
        
        // random number X5
        int num5 = 0;
        // Same alternation as num3: with num4 = -60 the next term is three-digit.
        if(num4 < 100 && num4 > - 100){
            num5 = new Random().nextInt(900) + 100;
        }else{
            num5 = new Random().nextInt(90) + 10;
        }

        // random number X6
        int deg6a = new Random().nextInt(2) + 1;
        int deg6b = new Random().nextInt(2) + 1;
        int num6 = 0;
        if(deg6a == 1 && deg6b == 1){
            num6 = new Random().nextInt(90) + 10;
        }
        if(deg6a == 1 && deg6b == 2){
            num6 = new Random().nextInt(900) + 100;
        }
        if(deg6a == 2 && deg6b == 1){
            // Same rule as num4, applied to the first five terms. Their total is at least 10,
            // because the earlier total is at least 0 and num5 is at least 10.
            if(num1 + num2 + num3 + num4 + num5> 99){
                num6 = new Random().nextInt(90) - 99;
            }else{
                num6 = new Random().nextInt((num1 + num2 + num3 + num4 + num5) - 9) - (num1 + num2 + num3 + num4 + num5);
            }
        }
        if(deg6a == 2 && deg6b == 2){
            if(num1 + num2 + num3 + num4 + num5 > 999){
                num6 = new Random().nextInt(900) - 999;
            }else if(num1 + num2 + num3 + num4 + num5 > 99){
                num6 = new Random().nextInt((num1 + num2 + num3 + num4 + num5) - 99) - (num1 + num2 + num3 + num4 + num5);
            }else{
                num6 = new Random().nextInt((num1 + num2 + num3 + num4 + num5) - 9) - (num1 + num2 + num3 + num4 + num5);
            }
        }
        
        // random number X7
        int num7 = 0;
        if(num6 < 100 && num6 > - 100){
            num7 = new Random().nextInt(900) + 100;
        }else{
            num7 = new Random().nextInt(90) + 10;
        }

        // random number X8
        int deg8a = new Random().nextInt(2) + 1;
        int deg8b = new Random().nextInt(2) + 1;
        int num8 = 0;
        if(deg8a == 1 && deg8b == 1){
            num8 = new Random().nextInt(90) + 10;
        }
        if(deg8a == 1 && deg8b == 2){
            num8 = new Random().nextInt(900) + 100;
        }
        if(deg8a == 2 && deg8b == 1){
            // Same rule again, over the total of seven terms.
            if(num1 + num2 + num3 + num4 + num5 + num6 + num7> 99){
                num8 = new Random().nextInt(90) - 99;
            }else{
                num8 = new Random().nextInt((num1 + num2 + num3 + num4 + num5 + num6 + num7) - 9) - (num1 + num2 + num3 + num4 + num5 + num6 + num7);
            }
        }
        if(deg8a == 2 && deg8b == 2){
            if(num1 + num2 + num3 + num4 + num5 + num6 + num7 > 999){
                num8 = new Random().nextInt(900) - 999;
            }else if(num1 + num2 + num3 + num4 + num5 + num6 + num7 > 99){
                num8 = new Random().nextInt((num1 + num2 + num3 + num4 + num5 + num6 + num7) - 99) - (num1 + num2 + num3 + num4 + num5 + num6 + num7);
            }else{
                num8 = new Random().nextInt((num1 + num2 + num3 + num4 + num5 + num6 + num7) - 9) - (num1 + num2 + num3 + num4 + num5 + num6 + num7);
            }
        }
        
        // random number X9
        int num9 = 0;
        if(num8 < 100 && num8 > - 100){
            num9 = new Random().nextInt(900) + 100;
        }else{
            num9 = new Random().nextInt(90) + 10;
        }

        // random number X10
        int deg10a = new Random().nextInt(2) + 1;
        int deg10b = new Random().nextInt(2) + 1;
        int num10 = 0;
        if(deg10a == 1 && deg10b == 1){
            num10 = new Random().nextInt(90) + 10;
        }
        if(deg10a == 1 && deg10b == 2){
            // The same 100..999 range as the other three-digit draws.
            num10 = 100 + new Random().nextInt(900);
        }
        if(deg10a == 2 && deg10b == 1){
            // Last term. Each negative term is capped by the total before it, so the final sum is
            // never negative and the answer never starts with a minus sign.
            if(num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9> 99){
                num10 = new Random().nextInt(90) - 99;
            }else{
                num10 = new Random().nextInt((num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9) - 9) - (num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9);
            }
        }
        if(deg10a == 2 && deg10b == 2){
            if(num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9 > 999){
                num10 = new Random().nextInt(900) - 999;
            }else if(num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9 > 99){
                num10 = new Random().nextInt((num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9) - 99) - (num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9);
            }else{
                num10 = new Random().nextInt((num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9) - 9) - (num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9);
            }
        }

        // assign to new random vars
        final int val1 = num1;
        final int val2 = num2;
        final int val3 = num3;
        final int val4 = num4;
        final int val5 = num5;
        final int val6 = num6;
        final int val7 = num7;
        final int val8 = num8;
        final int val9 = num9;
        final int val10 = num10;

        // set the number for the UI
        TextView textView = findViewById(R.id.textView);

        final String f = Integer.toString(val1);
        final String s = Integer.toString(val2);
        final String t = Integer.toString(val3);
        final String fo = Integer.toString(val4);
        final String fi = Integer.toString(val5);
        final String si = Integer.toString(val6);
        final String se = Integer.toString(val7);
        final String eig = Integer.toString(val8);
        final String nin = Integer.toString(val9);
        final String tenth = Integer.toString(val10);

        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView4 = findViewById(R.id.textView4);
        final TextView textView5 = findViewById(R.id.textView5);
        final TextView textView6 = findViewById(R.id.textView6);
        final TextView textView7 = findViewById(R.id.textView7);
        final TextView textView8 = findViewById(R.id.textView8);
        final TextView textView9 = findViewById(R.id.textView9);
        final TextView textView10 = findViewById(R.id.textView10);

        final TextView countView = findViewById(R.id.counter);

        // set the text of view
        textView.setText(f);
        textView2.setText(s);
        textView3.setText(t);
        textView4.setText(fo);
        textView5.setText(fi);
        textView6.setText(si);
        textView7.setText(se);
        textView8.setText(eig);
        textView9.setText(nin);
        textView10.setText(tenth);

        // calculate the result
        final String[] ansString = {Integer.toString(val1 + val2 + val3 + val4 + val5 + val6 + val7 + val8 + val9 + val10)};

        // monitor the edit text for the answer
        //making point at the edittext type number view in another xml file
        EditText editText = findViewById(R.id.editTextNumber);

        // watching for text changing
        editText.addTextChangedListener(new TextWatcher() {
            // The same field, looked up again. setText("") below re-enters afterTextChanged with
            // an empty string, which never equals the answer.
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

                // Only an exact match acts; partial input such as "12" on the way to "120" is
                // ignored.
                if (ans.equals(ansString[0])) {
                    editText.setText("");
                    // count here is the static score, since afterTextChanged has no parameter of
                    // that name.
                    count++;
                    String cnt = Integer.toString(count);
                    countView.setText(cnt);
                    // Each call to nextQuestion adds another watcher, and the earlier ones stay
                    // attached. Setting their answer to null makes equals false for them from then
                    // on, so only the newest watcher can score.
                    ansString[0] = null;
                    // Called from inside the watcher, so the new question and its watcher are set
                    // up before this callback returns.
                    nextQuestion();
                }
            }
        });
    }

    /**
     * The count parameter hides the static field, so the reset below names the class explicitly.
     */
    private void confirmDialog(int count){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP").setMessage("You have completed " + count + " questions.\nBetter luck next time!").setPositiveButton("OK", (dialog, which) -> {
            // Reset on OK, before leaving, so the next round on a new instance starts from 0.
            timer_add_minus_10.count = 0;
            // With an ad loaded, navigation waits for its dismissal or failure callback; without
            // one, the level page opens here.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(timer_add_minus_10.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                startActivity(new Intent(timer_add_minus_10.this, level_page_timer_addminus.class));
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
