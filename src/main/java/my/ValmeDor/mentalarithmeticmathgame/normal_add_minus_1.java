/*
 * Runs one timed round of ten sums of three numbers, where the middle number is positive or
 * negative, and awards stars by finish time. The chronometer starts only when START is pressed in
 * the opening dialog. Each correct typed answer bumps the static count and draws the next
 * question. At ten, the elapsed time picks a result dialog and writes star and unlock flags to
 * shared preferences. A tick check ends the round at one minute with a dialog that shows the
 * interstitial ad if one loaded. Every result and time-up path resets count and opens
 * level_page_normal_addminus, while Yes on the exit dialog resets count and only finishes.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Random;

public class normal_add_minus_1 extends AppCompatActivity {

    public Chronometer simpleChronometer;

    /**
     * Milliseconds since START, recomputed on every tick and at the tenth answer; being static, it
     * is one value shared by every instance of this screen.
     */
    public static double elapsed;
    /**
     * Turns seconds into one decimal place: 25430 ms becomes 25.43 s and is printed as 25.4.
     */
    DecimalFormat seconds = new DecimalFormat("##.0");

    /**
     * Set only once an ad has loaded, and cleared when it is shown or fails to load, so null here
     * means navigating without an ad.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Each star flag and the unlock flag lives in its own preferences file, under the matching key
     * below.
     */
    public static final String SHARED_PREFS1 = "sharedPrefs1";
    public static final String SHARED_PREFS2 = "sharedPrefs2";
    public static final String SHARED_PREFS3 = "sharedPrefs3";
    public static final String SHARED_PREFS4 = "sharedPrefs4";

    public static final String STAR1 = "star1";
    public static final String STAR2 = "star2";
    public static final String STAR3 = "star3";

    public static final String UNLOCK = "unlock";

    /**
     * Correct answers in the current round. Being static it outlives this activity, so each dialog
     * that ends a round sets it back to 0.
     */
    public static int count = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_1);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // Initialise the ads SDK; the completion callback does nothing.
        MobileAds.initialize(this, initializationStatus -> {
        });


        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the interstitial now so it may be ready when time runs out; the result
        // arrives later in one of the callbacks below.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd InterstitialAd) {
                        mInterstitialAd = InterstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        // Both the dismiss and the failed-to-show paths open the level page and
                        // finish, since showing the ad is the last step of a timed-out round.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                //back to level page
                                Intent intent = new Intent(normal_add_minus_1.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                //back to level page
                                Intent intent = new Intent(normal_add_minus_1.this, level_page_normal_addminus.class);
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
                        // A failed load leaves the field null, so the time-up dialog goes straight
                        // to the level page instead.
                        mInterstitialAd = null;
                    }
                });

        // Show the non-cancelable start dialog; the chronometer is not started until its START
        // button is pressed.
        confirmDialog();

        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);

        // Each tick recomputes elapsed; once it reaches 60000 ms the time-up dialog opens, and
        // that dialog stops the chronometer first so no further ticks open it again.
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if(elapsed >= 60000){
                    confirmDialogtimesup();
                }
            }
        });

        EditText answer = (EditText) findViewById(R.id.editTextNumber);
        answer.requestFocus();
        // Keep the keyboard showing on the answer field for the whole round.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Draw the first question; this runs after the start dialog has been shown.
        nextQuestion();

    }

    /**
     * Back always asks first, as super is not called; Yes resets count and finishes, No closes the
     * dialog and the round and timer carry on.
     */
    @Override
    public void onBackPressed() {


        AlertDialog. Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                count = 0;
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Called once from onCreate and again after each correct answer. At ten answers it grades the
     * time, then in every case draws a fresh question and attaches a new watcher to the answer
     * field.
     */
    public void nextQuestion() {

        // Bands by elapsed ms: 30000 to 59999 gives one star, 12000 to 29999 two, under 12000
        // three; 60000 or more matches none, since the tick check handles that. For example 25400
        // ms sets STAR1, STAR2 and UNLOCK and shows 25.4 sec.
        if(count == 10){
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            if(elapsed<60000 && elapsed >= 30000){
                simpleChronometer.stop();
                // Flags are cumulative: a better band also sets the lower stars' flags, and none
                // are set back to false here.
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS1, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR1, true);
                editor.apply();
                confirmDialog1star(seconds.format(elapsed / 1000));

                // Any finish within the minute sets UNLOCK; the dialog above does not block, so
                // this write happens before OK is pressed.
                SharedPreferences sharedPreferences4 = getSharedPreferences(SHARED_PREFS4, MODE_PRIVATE);
                SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                editor4.putBoolean(UNLOCK, true);
                editor4.apply();
            }
            if(elapsed < 30000 && elapsed >= 12000){
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS1, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR1, true);
                editor.apply();

                SharedPreferences sharedPreferences2 = getSharedPreferences(SHARED_PREFS2, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean(STAR2, true);
                editor2.apply();
                confirmDialog2star(seconds.format(elapsed / 1000));

                SharedPreferences sharedPreferences4 = getSharedPreferences(SHARED_PREFS4, MODE_PRIVATE);
                SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                editor4.putBoolean(UNLOCK, true);
                editor4.apply();
            }
            // Three stars: all three star flags plus UNLOCK.
            if(elapsed < 12000){
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS1, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR1, true);
                editor.apply();

                SharedPreferences sharedPreferences2 = getSharedPreferences(SHARED_PREFS2, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean(STAR2, true);
                editor2.apply();

                SharedPreferences sharedPreferences3 = getSharedPreferences(SHARED_PREFS3, MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                editor3.putBoolean(STAR3, true);
                editor3.apply();
                confirmDialog3star(seconds.format(elapsed / 1000));

                SharedPreferences sharedPreferences4 = getSharedPreferences(SHARED_PREFS4, MODE_PRIVATE);
                SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                editor4.putBoolean(UNLOCK, true);
                editor4.apply();
            }
        }

        // num1 is 1 to 9; tempPM is 1 or 2 with equal odds.
        int num1 = new Random().nextInt(9) + 1;
        int tempPM = new Random().nextInt(2) + 1;//if 1 = plus otherwise minus
        int num2;
        if (tempPM == 1) {//plus
            num2 = new Random().nextInt(9) + 1; //get num2 from 1 to 9
        } else {//minus
            // nextInt(num1) is 0 to num1-1, so num1 = 4 gives num2 from -4 to -1, keeping num1 +
            // num2 at 0 or more.
            num2 = new Random().nextInt(num1) - num1; //get num2 from -num1 to -1
        }
        // With num3 at least 1 the answer is 1 to 27 and never negative: 7, -3, 5 gives 9.
        int num3 = new Random().nextInt(9) + 1;
        TextView question1 = (TextView) findViewById(R.id.textView);
        String question1str = Integer.toString(num1);
        String question2str = Integer.toString(num2);
        String question3str = Integer.toString(num3);
        TextView question2 = (TextView) findViewById(R.id.textView2);
        TextView question3 = (TextView) findViewById(R.id.textView3);
        // This local TextView named count hides the static field, which is why the watcher writes
        // normal_add_minus_1.count.
        TextView count = (TextView) findViewById(R.id.counter);
        question1.setText(question1str);
        question2.setText(question2str);
        question3.setText(question3str);
        //check answer
        int ansCheck = num1 + num2 + num3;
        // Held in a one-element array so the watcher can clear it after a match.
        final String[] ansString = {Integer.toString(ansCheck)};
        //read editTextNumber event (when user insert a value)
        EditText answer = (EditText) findViewById(R.id.editTextNumber);
        // Watchers from earlier questions stay attached, but each one's ansString is null after
        // its match, so only the current question's watcher can act.
        answer.addTextChangedListener(new TextWatcher() {
            final EditText ans = (EditText) findViewById(R.id.editTextNumber);

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //fire question = answer
                if (s.toString().equals(ansString[0])) {
                    // Clearing the field fires the watchers again with empty text, which matches
                    // no answer.
                    ans.setText("");
                    normal_add_minus_1.count++;
                    String q3_after = Integer.toString(normal_add_minus_1.count);
                    count.setText(q3_after);
                    // Null equals no text, so this watcher never matches again.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });

    }

    /**
     * The round timer is based at the moment START is pressed, so time spent reading the rules is
     * not counted.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 1min 0s - 1 star\nUnder 30s - 2 stars\nUnder 12s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                ;})
                .show();
    }

    /**
     * The three result dialogs differ only in star count; OK resets count, opens
     * level_page_normal_addminus and finishes this screen, and none of them shows the ad.
     */
    private void confirmDialog1star(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+time+" sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    startActivity(new Intent(normal_add_minus_1.this, level_page_normal_addminus.class));
                    finish();
                })
                .show();
    }
    private void confirmDialog2star(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+time+" sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    startActivity(new Intent(normal_add_minus_1.this, level_page_normal_addminus.class));
                    finish();
                })
                .show();
    }
    private void confirmDialog3star(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in "+time+" sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    startActivity(new Intent(normal_add_minus_1.this, level_page_normal_addminus.class));
                    finish();
                })
                .show();
    }

    /**
     * Shows how many answers were right when the minute ran out; count goes into the message
     * before OK resets it. OK shows the interstitial if one loaded, and its callbacks then do the
     * navigation; otherwise it navigates straight away.
     */
    private void confirmDialogtimesup() {
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed "+count+" questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_1.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        startActivity(new Intent(normal_add_minus_1.this, level_page_normal_addminus.class));
                        finish();
                    }
                })
                .show();
    }

}
