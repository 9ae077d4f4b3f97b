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
 * One timed level: for 60 seconds the player sums three numbers per question. Each correct answer
 * scores one point, and the best score is kept as decimal text under SHARED_PREFS84/TOTAL84.
 */
public class timer_add_minus_4 extends AppCompatActivity {
    /**
     * This is static, so the score outlives the activity instance. It is reset to 0 by the
     * time's-up OK button and by a confirmed exit.
     */
    public static int count;
    private TextView best;
    private String total84;

    public static final String SHARED_PREFS84 = "sharedPrefs84";
    public static final String TOTAL84 = "total84";
    public static CountDownTimer countDownTimer;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_add_minus_4);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad is loaded in advance for the time's-up dialog. Whether it is dismissed or fails
        // to show, play continues to the level page.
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
                                Intent intent = new Intent(timer_add_minus_4.this, level_page_timer_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(timer_add_minus_4.this, level_page_timer_addminus.class);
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


        best = findViewById(R.id.best);

        // Runs for 60 seconds with one tick per second. l/1000 truncates, so 59500 ms remaining
        // reads 59.
        countDownTimer = new CountDownTimer(60000,1000) {
            TextView tv = findViewById(R.id.timer);
            @Override
            public void onTick(long l) {
                tv.setText("Time left:" + l/1000);
            }

            @Override
            public void onFinish() {
                tv.setText("0");

                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS84, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // With nothing stored, the default "0" parses to 0. Only a strictly higher score
                // replaces the stored best.
                int total = Integer.parseInt(total84);
                if(count>total){
                    editor.putString(TOTAL84, String.valueOf(count));
                    editor.apply();
                }
                confirmDialog(count);
            }
        }.start();


        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS84, MODE_PRIVATE);
        total84 = sharedPreferences.getString(TOTAL84, "0");
        best.setText("Best: " + total84);

        EditText ed = findViewById(R.id.editTextNumber);
        ed.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertExit = new AlertDialog.Builder(this);
        alertExit.setCancelable(false);
        alertExit.setMessage("Do you want to Exit?");
        alertExit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling the static timer stops onFinish from saving a score and opening the
                // time's-up dialog after finish.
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
     * Builds a three-term question: a two-digit first term, then a one- or two-digit term that is
     * either added or subtracted, then a positive term with the other digit count.
     */
    public void nextQuestion(){

        Random rand = new Random();
        int firstrand = rand.nextInt(90) + 10;

        int operator2 = rand.nextInt(2)+1;
        int digits2 = rand.nextInt(2)+1;
        int secrand = 0;
        // operator2 1 adds and 2 subtracts; digits2 gives the digit count of secrand.
        if(operator2==1 && digits2==1) {
            secrand = rand.nextInt(9) + 1;
        }
        if(operator2==1 && digits2==2) {
            secrand = rand.nextInt(90) + 10;
        }
        if(operator2==2 && digits2==1) {
            // -9..-1; firstrand is at least 10, so the first two terms sum to at least 1.
            secrand = rand.nextInt(9) - 9;
        }
        if(operator2==2 && digits2==2) {
            // The result is -firstrand..-10; for example, firstrand 25 gives nextInt(16) - 25,
            // which is -25..-10, so the first two terms sum to 0..15.
            secrand = rand.nextInt(firstrand - 9) - firstrand;
        }

        // Exactly one of secrand and thirdrand has two digits.
        int thirdrand;
        if (secrand < 10 && secrand > -10) {
            thirdrand = rand.nextInt(90) + 10;
        } else {
            thirdrand = rand.nextInt(9) + 1;
        }



        TextView fvt = findViewById(R.id.textView);
        String txt1 = Integer.toString(firstrand);
        String txt2 = Integer.toString(secrand);
        String txt3 = Integer.toString(thirdrand);

        TextView tv = findViewById(R.id.textView2);
        TextView tv1 = findViewById(R.id.textView3);


        TextView countView = findViewById(R.id.counter);
        fvt.setText(txt1);
        tv.setText(txt2);
        tv1.setText(txt3);


        // The first two terms sum to at least 0 and the third is at least 1, so the answer lies in
        // 1..207.
        int ans = firstrand + secrand + thirdrand;
        // A one-element array lets the anonymous watcher read and clear the answer through a
        // captured local.
        String[] ansString = {Integer.toString(ans)};


        EditText textListen = findViewById(R.id.editTextNumber);
        // Each question adds another watcher to the same field, and earlier watchers stay
        // attached.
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
                if (userAns.equals(ansString[0])) {
                    // Clearing the field re-enters afterTextChanged with "", which never equals a
                    // number string.
                    editText.setText("");
                    count++;
                    String result = Integer.toString(count);
                    countView.setText(result);
                    // Nulling this watcher's answer means it can never match again. Only the
                    // watcher added by the following nextQuestion call responds.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });

    }

    /**
     * The parameter shadows the static count, so the message and the reset name the class field
     * explicitly. The dialog cannot be cancelled, so OK is the only way on.
     */
    private void confirmDialog(int count) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + timer_add_minus_4.count + " questions.\n" +
                        "Better luck next time!" )
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    timer_add_minus_4.count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(timer_add_minus_4.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(timer_add_minus_4.this,level_page_timer_addminus.class));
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
