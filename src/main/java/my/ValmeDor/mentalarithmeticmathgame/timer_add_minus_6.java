/*
 * Runs a one-minute drill in which the player adds a chain of ten signed numbers and types the
 * total; each match raises the static count and draws a new chain. onCreate loads an interstitial
 * ad, starts the static countdown, shows the best score kept in preferences and calls
 * nextQuestion. nextQuestion picks the terms, shows them and attaches a TextWatcher that holds the
 * answer. When time runs out, onFinish stores count if it beats the best, and confirmDialog
 * reports it. Its OK button resets count and opens level_page_timer_addminus, after the ad when
 * one has loaded. Back asks first, and on Yes it cancels the timer and leaves without saving.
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

public class timer_add_minus_6 extends AppCompatActivity {
    /**
     * Correct answers in the current round. It is static, so it outlives this instance. It is
     * reset by Back's Yes, by the time-up OK, and by onCreate when state is restored, but not on a
     * plain fresh start.
     */
    public static int count;
    private TextView best;
    /**
     * The stored best score kept as text: read from preferences in onCreate and parsed in
     * onFinish.
     */
    private String total86;

    /**
     * Preferences file and key for this screen's best score, which is written as a String.
     */
    public static final String SHARED_PREFS86 = "sharedPrefs86";
    public static final String TOTAL86 = "total86";
    /**
     * Static so that the Back dialog and onDestroy can cancel it. Each onCreate replaces it with a
     * new timer.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Set only between onAdLoaded and the ad being shown, and null otherwise. While it is null,
     * confirmDialog goes straight to the level page.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_add_minus_6);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        // The initialization callback is empty, and the ad load below is issued at once without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads one interstitial asynchronously. If it hasn't arrived when OK is tapped, the
        // player moves on without it.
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
                                // The move to the level page happens here rather than in
                                // confirmDialog, so the ad stays up until it is closed.
                                Intent intent = new Intent(timer_add_minus_6.this, level_page_timer_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(timer_add_minus_6.this, level_page_timer_addminus.class);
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
                        // Leaving the field null makes confirmDialog take its no-ad path.
                        mInterstitialAd = null;
                    }
                });

        best = findViewById(R.id.best);

        // Sixty seconds, ticking each second. onFinish parses total86, and it runs a minute later,
        // long after onCreate has filled total86 in below.
        countDownTimer = new CountDownTimer(60000,1000) {
            // Looked up once, when the timer object is built after setContentView.
            TextView tv = findViewById(R.id.timer);
            @Override
            public void onTick(long l) {
                // Integer division drops the milliseconds, so 59999 ms left shows as 59.
                tv.setText("Time left:" + l/1000);
            }

            @Override
            public void onFinish() {
                tv.setText("0");

                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS86, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // With the values this class writes, total86 is the "0" default or a
                // String.valueOf(count), so parseInt gets plain digits.
                int total = Integer.parseInt(total86);
                // The test is strictly greater, so a tie changes nothing: a best of 12 and a count
                // of 12 writes nothing.
                if(count>total){
                    editor.putString(TOTAL86, String.valueOf(count));
                    editor.apply();
                }
                // Shown after the save, so the best is already stored even if OK is never tapped.
                confirmDialog(count);
            }
        }.start();


        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS86, MODE_PRIVATE);
        // The default "0" means the first finished round with at least one answer becomes the
        // best.
        total86 = sharedPreferences.getString(TOTAL86, "0");
        best.setText("Best: " + total86);

        EditText ed = findViewById(R.id.editTextNumber);
        // Focus plus the always-visible input mode brings up the keyboard as soon as the round
        // starts.
        ed.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The first question; later ones come from the watcher when an answer matches.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Not cancelable, so the player must pick a button. The timer keeps running while the
        // dialog is up.
        AlertDialog.Builder alertExit = new AlertDialog.Builder(this);
        alertExit.setCancelable(false);
        alertExit.setMessage("Do you want to Exit?");
        alertExit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling before finish keeps onFinish from firing, so a round left this way
                // saves no score and shows no dialog.
                countDownTimer.cancel();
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
     * Builds ten terms whose running total never drops below zero, shows them and attaches a
     * watcher. The 1st, 3rd, 5th, 7th and 9th terms are positive fill-ins. The even terms each
     * pick a sign and a size, and any subtraction is capped by the total so far. Each call adds
     * one more watcher to the same EditText.
     */
    public void nextQuestion(){

        Random rand = new Random();
        // Always two digits, 10..99.
        int firstrand = rand.nextInt(90) + 10;
        // operator1 picks the sign: 1 adds and 2 subtracts. operator2 picks the size: 1 means one
        // digit and 2 means two digits.
        int operator1 = new Random().nextInt(2)+1;
        int operator2 = rand.nextInt(2)+1;

        int secrand = 0;
        if(operator1==1){
            if(operator2==1){
                secrand = new Random().nextInt(9) + 1;
            }
            if(operator2==2){
                secrand = new Random().nextInt(90) + 10;
            }
        }
        if(operator1==2){
            if(operator2==1){
                // nextInt(9) is 0..8, so this gives -9..-1. Since firstrand is at least 10, the
                // total stays at 1 or more.
                secrand = new Random().nextInt(9) - 9;
            }
            if(operator2==2){
                // firstrand - 9 is at least 1, so the bound is legal. For example, firstrand 25
                // gives nextInt(16) - 25, i.e. -25..-10, which leaves the total at 0 or more.
                secrand = new Random().nextInt(firstrand - 9) - firstrand;
            }
        }

        int thirdrand = 0;
        // Sizes alternate: a one-digit secrand is followed by a two-digit thirdrand, and a
        // two-digit one by a single digit. For example, secrand -7 gives 10..99, and secrand 42
        // gives 1..9.
        if(secrand<10 && secrand>-10){
            thirdrand = new Random().nextInt(90) + 10;
        }else{
            thirdrand = new Random().nextInt(9) + 1;
        }

        Random rand2 = new Random();
        int oprator3 = new Random().nextInt(2)+1;
        int operator4 = rand2.nextInt(2)+1;

        int forthrand =0;
        if(oprator3==1){
            if(operator4==1){
                forthrand = new Random().nextInt(9) + 1;
            }
            if(operator4==2){
                forthrand = new Random().nextInt(90) + 10;
            }
        }
        if(oprator3==2){
            if(operator4==1){
                // The total before this term is at least 1: firstrand + secrand is at least 0 and
                // thirdrand at least 1. So nextInt(sum4) always gets a positive bound.
                int sum4 = firstrand + secrand + thirdrand;
                if(sum4>9){
                    forthrand = new Random().nextInt(9) - 9;
                }else{
                    // A total of 9 or less caps the subtraction at the whole total. For example,
                    // sum4 6 gives nextInt(6) - 6, i.e. -6..-1, which can bring the total to
                    // exactly 0.
                    forthrand = new Random().nextInt(sum4) - sum4;
                }

            }
            if(operator4==2){
                int sum4 = firstrand + secrand + thirdrand;
                // Above 99, any two-digit subtraction (-99..-10) fits, above 9 the range is
                // -sum4..-10 (sum4 50 gives nextInt(41) - 50, so -50..-10), and otherwise -sum4..-1.
                if(sum4>99){
                    forthrand = new Random().nextInt(90) - 99;
                }else if(sum4>9){
                    forthrand = new Random().nextInt(sum4 - 9) - sum4;
                }else{
                    forthrand = new Random().nextInt(sum4) - sum4;
                }
            }
        }

        int fifthrand = 0;
        // Same size alternation as thirdrand, keyed on forthrand.
        if(forthrand<10 && forthrand>-10){
            fifthrand = new Random().nextInt(90) + 10;
        }else{
            fifthrand = new Random().nextInt(9) + 1;
        }

        Random rand3 = new Random();
        int operator5 = new Random().nextInt(2)+1;
        int operator6 = rand3.nextInt(2)+1;

        int sixrand =0;
        if(operator5==1){
            if(operator6==1){
                sixrand = new Random().nextInt(9) +1;
            }
            if(operator6==2){
                sixrand = new Random().nextInt(90) +10;
            }
        }
        if(operator5==2){
            if(operator6==1){
                // Each earlier step leaves the total at 0 or more and fifthrand adds at least 1,
                // so sum6 is at least 1.
                int sum6 = firstrand + secrand + thirdrand + forthrand + fifthrand;
                if(sum6>9){
                    sixrand = new Random().nextInt(9) - 9;
                }else{
                    sixrand = new Random().nextInt(sum6) - sum6;
                }
            }
            if(operator6==2){
                int sum6 = firstrand + secrand + thirdrand + forthrand + fifthrand;
                // Same three bands as for forthrand, applied to the total after five terms.
                if(sum6>99){
                    sixrand = new Random().nextInt(90) - 99;
                }else if(sum6>9){
                    sixrand = new Random().nextInt(sum6 - 9) - sum6;
                }else{
                    sixrand = new Random().nextInt(sum6) - sum6;
                }
            }
        }

        int seventhrand = 0;
        if(sixrand<10 && sixrand>-10){
            seventhrand = new Random().nextInt(90) + 10;
        }else{
            seventhrand = new Random().nextInt(9) + 1;
        }

        Random rand4 = new Random();
        int operator7 = new Random().nextInt(2)+1;
        int operator8 = rand4.nextInt(2)+1;

        int eightrand =0;
        if(operator7==1){
            if(operator8==1){
                eightrand = new Random().nextInt(9) +1;
            }
            if(operator8==2){
                eightrand = new Random().nextInt(90) +10;
            }
        }
        if(operator7==2){
            if(operator8==1){
                // Same bounds again for the eighth term; seventhrand keeps sum8 at 1 or more.
                int sum8 = firstrand + secrand + thirdrand + forthrand + fifthrand + sixrand + seventhrand;
                if(sum8>9){
                    eightrand = new Random().nextInt(9) - 9;
                }else{
                    eightrand = new Random().nextInt(sum8) - sum8;
                }
            }
            if(operator8==2){
                int sum8 = firstrand + secrand + thirdrand + forthrand + fifthrand + sixrand + seventhrand;
                if(sum8>99){
                    eightrand = new Random().nextInt(90) - 99;
                }else if(sum8>9){
                    eightrand = new Random().nextInt(sum8 - 9) - sum8;
                }else{
                    eightrand = new Random().nextInt(sum8) - sum8;
                }
            }
        }

        int ninethrand = 0;
        if(eightrand<10 && eightrand>-10){
            ninethrand = new Random().nextInt(90) + 10;
        }else{
            ninethrand = new Random().nextInt(9) + 1;
        }

        Random rand5 = new Random();
        int operator9 = new Random().nextInt(2)+1;
        int operator10 = rand5.nextInt(2)+1;

        int tenthrand =0;
        if(operator9==1){
            if(operator10==1){
                tenthrand = new Random().nextInt(9) +1;
            }
            if(operator10==2){
                tenthrand = new Random().nextInt(90) +10;
            }
        }
        if(operator9==2){
            if(operator10==1){
                // The last term follows the same rules; ninethrand keeps sum10 at 1 or more.
                int sum10 = firstrand + secrand + thirdrand + forthrand + fifthrand + sixrand + seventhrand + eightrand + ninethrand;
                if(sum10>9){
                    tenthrand = new Random().nextInt(9) - 9;
                }else{
                    tenthrand = new Random().nextInt(sum10) - sum10;
                }
            }
            if(operator10==2){
                int sum10 = firstrand + secrand + thirdrand + forthrand + fifthrand + sixrand + seventhrand + eightrand + ninethrand;
                // This final subtraction also leaves the total at 0 or more, so ans is never
                // negative.
                if(sum10 >99){
                    tenthrand = new Random().nextInt(90) - 99;
                }else if(sum10>9){
                    tenthrand = new Random().nextInt(sum10 - 9) - sum10;
                }else{
                    tenthrand = new Random().nextInt(sum10) - sum10;
                }

            }
        }



        // fvt and textView2..textView10 show the ten terms in order. Negative terms carry their
        // minus sign from Integer.toString, and positive ones have no plus.
        TextView fvt = findViewById(R.id.textView);
        String txt1 = Integer.toString(firstrand);
        String txt2 = Integer.toString(secrand);
        String txt3 = Integer.toString(thirdrand);
        String txt4 = Integer.toString(forthrand);
        String txt5 = Integer.toString(fifthrand);
        String txt6 = Integer.toString(sixrand);
        String txt7 = Integer.toString(seventhrand);
        String txt8 = Integer.toString(eightrand);
        String txt9 = Integer.toString(ninethrand);
        String txt10 = Integer.toString(tenthrand);
        TextView tv = findViewById(R.id.textView2);
        TextView tv1 = findViewById(R.id.textView3);
        TextView tv2 = findViewById(R.id.textView4);
        TextView tv3 = findViewById(R.id.textView5);
        TextView tv4 = findViewById(R.id.textView6);
        TextView tv5 = findViewById(R.id.textView7);
        TextView tv6 = findViewById(R.id.textView8);
        TextView tv7 = findViewById(R.id.textView9);
        TextView tv8 = findViewById(R.id.textView10);

        TextView countView = findViewById(R.id.counter);
        fvt.setText(txt1);
        tv.setText(txt2);
        tv1.setText(txt3);
        tv2.setText(txt4);
        tv3.setText(txt5);
        tv4.setText(txt6);
        tv5.setText(txt7);
        tv6.setText(txt8);
        tv7.setText(txt9);
        tv8.setText(txt10);

        int ans = firstrand + secrand + thirdrand + forthrand + fifthrand + sixrand + seventhrand + eightrand + ninethrand + tenthrand;
        // A one-element array, so the anonymous watcher can both read the answer and clear it.
        String[] ansString = {Integer.toString(ans)};


        EditText textListen = findViewById(R.id.editTextNumber);
        textListen.addTextChangedListener(new TextWatcher() {
            final EditText editText = findViewById(R.id.editTextNumber);
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String userAns = editable.toString();
                // Only the exact text counts, so "07" for 7 fails. The check runs after every
                // keystroke, so a right answer is taken as soon as its last digit is typed.
                if (userAns.equals(ansString[0])) {
                    // Cleared before the next question is built, so the new watcher starts on an
                    // empty field. The setText call re-enters afterTextChanged on every attached
                    // watcher with "", which matches none of them.
                    editText.setText("");
                    count++;
                    String result = Integer.toString(count);
                    countView.setText(result);
                    // Retires this watcher: equals(null) is false, so it never matches again
                    // although it stays attached.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });

    }

    private void confirmDialog(int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the only way out is OK.
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + timer_add_minus_6.count + " questions.\n" +
                            "Better luck next time!" )
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    // Cleared before the ad or the level page, so the next round starts at zero.
                    timer_add_minus_6.count = 0;
                    if (mInterstitialAd != null) {
                        // Navigation then waits for the ad callbacks set in onAdLoaded.
                        mInterstitialAd.show(timer_add_minus_6.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(timer_add_minus_6.this,level_page_timer_addminus.class));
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
