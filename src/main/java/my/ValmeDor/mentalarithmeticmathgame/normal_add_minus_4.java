/*
 * Runs one timed mental-arithmetic round of ten questions, each asking for the sum of three shown
 * numbers. The START dialog starts the chronometer. Each correct answer typed into the input field
 * raises the static count and builds the next question. When count reaches 10, the elapsed time
 * picks a star tier, the tier's flags are written to SharedPreferences and a result dialog opens.
 * If 90 seconds pass first, the tick listener shows a time's-up dialog instead. An interstitial ad
 * is requested in onCreate; every result dialog's OK button shows it if it has loaded, and
 * otherwise, or once the ad is dismissed or fails to show, returns to level_page_normal_addminus
 * and finishes.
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

import androidx.annotation.NonNull;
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

public class normal_add_minus_4 extends AppCompatActivity {
    public Chronometer simpleChronometer;
    /**
     * Milliseconds since the chronometer base; the tick listener and nextQuestion both write it,
     * and nextQuestion reads it to choose the star tier.
     */
    public static double elapsed;
    /**
     * Formats seconds with one decimal, e.g. 34567 ms / 1000 gives "34.6".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");
    /**
     * Static, so it outlives the activity. Every exit path, and a recreation, resets it to 0.
     */
    public static int count;
    /**
     * Each preference file holds a single boolean; this class only ever writes true to them, never
     * false.
     */
    public static final String SHARED_PREFS13 = "sharedPrefs13";
    public static final String STAR13 = "star13";
    public static final String SHARED_PREFS14 = "sharedPrefs14";
    public static final String STAR14 = "star14";
    public static final String SHARED_PREFS15 = "sharedPrefs15";
    public static final String STAR15 = "star15";
    public static final String SHARED_PREFS16 = "sharedPrefs16";
    public static final String UNLOCK16 = "unlock16";
    /**
     * Null until the ad loads, and set back to null once it is shown or fails to load; the result
     * dialogs test it to choose between showing the ad and navigating straight away.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_4);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        MobileAds.initialize(this, initializationStatus -> {
        });
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Stored on the activity so the result dialogs, which may open long after loading,
                // can reach it.
                normal_add_minus_4.this.mInterstitialAd = interstitialAd;
                Log.i("---adMob","onAdLoaded");
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // Dismissing the ad is what leaves the screen when an ad was available, so
                        // navigation happens here instead of in the dialog.
                        Intent intent = new Intent(normal_add_minus_4.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // Same exit as dismissal, so the player is not left on a finished round
                        // when the ad cannot appear.
                        Intent intent = new Intent(normal_add_minus_4.this, level_page_normal_addminus.class);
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
                Log.i("---adMob",loadAdError.getMessage());
                // Leaves the field null so every result dialog takes its direct navigation branch.
                mInterstitialAd = null;

            }
        });

        // The dialog's button reads simpleChronometer only when tapped, by which time the
        // assignment below has run.
        confirmDialog();

        simpleChronometer = findViewById(R.id.simpleChronometer); // initiate Chronometer
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Measured from the base set when START is tapped, so time spent in the ready
                // dialog is not counted.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if (elapsed >= 90000)
                {
                    // confirmDialogtimesup stops the chronometer first, so this branch does not
                    // keep firing on later ticks.
                    confirmDialogtimesup();
                }
            }
        });

        EditText editTextNumberDecimal = findViewById(R.id.editTextNumber);
        editTextNumberDecimal.requestFocus();
        // Keeps the soft keyboard up, since every answer is typed into this field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone does not close the screen; only the Yes button
        // finishes it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setMessage("Do you want to Exit?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets the static counter because it would otherwise carry into the next visit;
                // this exit skips the ad.
                count = 0;

                finish();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    public void nextQuestion() {

        // The watcher calls nextQuestion right after the tenth increment, so the round is scored
        // here before a new question is built.
        if (count == 10) {
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            // One-star tier covers 50 to just under 90 seconds; a round at or above 90 s matches
            // no tier here.
            if(elapsed < 90000 && elapsed >= 50000)
            {
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS13, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Writing true each time keeps a star earned earlier; lower-tier results never
                // clear higher flags.
                editor.putBoolean(STAR13,true);
                editor.apply();
                int minutes;
                String second;
                // This splits the time into a minute and a remainder. For example, 75300 ms gives
                // 1 min "15.3" sec. The "0.0" pattern keeps the leading zero, so 60400 ms gives
                // "0.4".
                if (elapsed >= 60000)
                {
                    minutes = 1;
                    second = seconds.format((elapsed - 60000)/1000);
                }
                else
                {
                    minutes = 0;
                    second = seconds.format(elapsed / 1000);
                }

                confirmDialog1star(minutes,second);
                // Every tier sets this unlock flag, so finishing in under 90 seconds with any star
                // count unlocks it.
                SharedPreferences sharedPreferences2 = getSharedPreferences(SHARED_PREFS16, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean(UNLOCK16, true);
                editor2.apply();

            }
            // Two-star tier sets both star13 and star14. Under 50 s the minute split is
            // unnecessary, so only seconds are shown.
            if (elapsed < 50000 && elapsed >= 20000) {
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS13, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR13,true);
                editor.apply();
                SharedPreferences sharedPreferences2 = getSharedPreferences(SHARED_PREFS14, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean(STAR14,true);
                editor2.apply();
                confirmDialog2star(seconds.format(elapsed / 1000));
                SharedPreferences sharedPreferences3 = getSharedPreferences(SHARED_PREFS16, MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                editor3.putBoolean(UNLOCK16, true);
                editor3.apply();
            }
            // Three-star tier sets all three star flags, e.g. 18250 ms shows "18.2" or "18.3"
            // depending on DecimalFormat's half-even rounding.
            if (elapsed < 20000) {
                simpleChronometer.stop();
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS13, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(STAR13,true);
                editor.apply();
                SharedPreferences sharedPreferences2 = getSharedPreferences(SHARED_PREFS14, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean(STAR14,true);
                editor2.apply();
                SharedPreferences sharedPreferences3 = getSharedPreferences(SHARED_PREFS15, MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                editor3.putBoolean(STAR15,true);
                editor3.apply();
                confirmDialog3star(seconds.format(elapsed / 1000));
                SharedPreferences sharedPreferences4 = getSharedPreferences(SHARED_PREFS16, MODE_PRIVATE);
                SharedPreferences.Editor editor4 = sharedPreferences4.edit();
                editor4.putBoolean(UNLOCK16, true);
                editor4.apply();
            }
        }

        Random rand = new Random();
        // The first term is always two digits, 10 to 99.
        int firstnumber = rand.nextInt(90) + 10;
        // The two picks choose the second term's sign (1 positive, 2 negative) and size (1 one
        // digit, 2 two digits); all four combinations are covered, so the initial 0 is always
        // replaced.
        int firstsign = rand.nextInt(2) + 1;
        int secondsign = rand.nextInt(2) + 1;
        int secondnumber = 0;

        if (firstsign == 1 && secondsign == 1) { //positive, one digit
            secondnumber = rand.nextInt(9) + 1;
        }

        if (firstsign == 1 && secondsign == 2) { //positive, two digits
            secondnumber = rand.nextInt(90)+10;
        }

        if (firstsign == 2 && secondsign == 1) { //negative, one digit
            // nextInt(9) gives 0 to 8, so the result is -9 to -1.
            secondnumber = rand.nextInt(9) -9;
        }

        if (firstsign == 2 && secondsign == 2) { //negative, two digits
            // Bounded by the first term so the partial sum never goes below zero: with firstnumber
            // 37, nextInt(28) minus 37 gives -37 to -10, and 37 plus that is 0 to 27. firstnumber
            // is at least 10, so the bound passed to nextInt is at least 1.
            secondnumber = rand.nextInt(firstnumber-9)-firstnumber;
        }
        int thirdnumber;
        // Exactly one of the second and third terms gets two digits: e.g. a second term of -23
        // gives a third of 1 to 9, and a second term of 4 gives a third of 10 to 99.
        if (secondnumber >= 10 || secondnumber <=-10) {
            thirdnumber = rand.nextInt(9) + 1;
        }
        else {
            thirdnumber = rand.nextInt(90)+10;
        }

        TextView number = (TextView) findViewById(R.id.textView);
        String first = Integer.toString(firstnumber);
        String second = Integer.toString(secondnumber);
        String third = Integer.toString(thirdnumber);

        TextView signfirst = (TextView) findViewById(R.id.textView2);
        TextView signsecond = (TextView) findViewById(R.id.textView3);

        TextView counter = (TextView) findViewById(R.id.counter);

        number.setText(first);
        // The second term is shown with its own minus sign when negative, and the answer is a
        // plain sum.
        signfirst.setText(second);
        signsecond.setText(third);
        // Every combination gives a sum of at least 1, so the expected answer never equals an
        // empty input.
        int ansint = (firstnumber+secondnumber+thirdnumber);
        // A one-element array so the anonymous watcher can replace the value, which a captured
        // local could not allow.
        String[] ansString = {Integer.toString(ansint)};
        EditText editNumberDecimal = findViewById(R.id.editTextNumber);
        // A new watcher is added for every question, so earlier watchers stay attached to the same
        // field.
        editNumberDecimal.addTextChangedListener(new TextWatcher() {
            EditText editText = (EditText)findViewById(R.id.editTextNumber);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                // Matches the exact text, so partial input such as "4" while typing "45" does
                // nothing until the full answer is present.
                if (s.toString().equals(ansString[0]) ) {
                    // Clearing the field re-enters the watchers with an empty string, which cannot
                    // match because every answer is at least 1.
                    editText.setText("");
                    count ++;
                    String mcount = Integer.toString(count);
                    counter.setText(mcount);
                    // Retires this watcher: equals(null) is false, so among the accumulated
                    // watchers only the newest one can match input.
                    ansString[0] = null;

                    // Builds the next question, or scores the round once count has reached 10.
                    nextQuestion();
                }

            }
        });
    }

    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_4.this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:" + "\n" + "Under 1min 30s - 1 star" + "\n" + "Under 50s - 2 stars" + "\n" + "Under 20s - 3 stars" )
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    // Timing starts at the tap, not at onCreate; the base set here is what the
                    // tick listener and nextQuestion subtract from.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                })
                .show();
    }

    /**
     * minutes is 0 or 1 and second is the formatted remainder, as split in nextQuestion.
     */
    private void confirmDialog1star(int minutes, String second) {
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_4.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + minutes + " min " + second + " sec" + "\n" + "1 star awarded" )
                .setPositiveButton("OK", (dialog, which) -> {
                    // Reset before leaving because the static counter outlives this activity.
                    count = 0;

                    // When the ad shows, navigation waits for its dismissal callback; otherwise
                    // the screen is left at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_4.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_4.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Only used under 50 seconds, so the time is given in seconds alone.
     */
    private void confirmDialog2star(String second) {
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_4.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + second + " sec" + "\n" + "2 stars awarded" )
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_4.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_4.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Same exit sequence as the other result dialogs; only the message differs.
     */
    private void confirmDialog3star(String second) {
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_4.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + second + " sec" + "\n" + "3 stars awarded" )
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_4.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_4.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Stopping first ends the ticks that triggered this call. The message reports how many answers
     * were correct before time ran out.
     */
    private void confirmDialogtimesup() {
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(normal_add_minus_4.this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\n" +"Better luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    // Reset so the next visit starts from zero correct answers.
                    count = 0;

                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_4.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_4.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

}
