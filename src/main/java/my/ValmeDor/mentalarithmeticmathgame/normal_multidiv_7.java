/*
 * Runs a timed ten-question round of multiplications, each pairing a factor from 2 to 9 with one
 * from 100 to 999, where the player types the product. onCreate starts loading an interstitial ad,
 * shows a start dialog whose button sets and starts the chronometer, and sets the first question.
 * Each correct answer goes through the text watcher into nextQuestion, which grades the time on
 * the tenth answer, while a tick listener ends the round at 80 s. Every result dialog resets the
 * shared static count and then shows the ad if one is loaded; after the ad, or straight away if
 * there is none, the level page opens and this screen finishes.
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Random;

public class normal_multidiv_7 extends AppCompatActivity {
    /**
     * Each star flag and the unlock flag lives in its own private preferences file under its own
     * key, so renaming a file name or key here leaves values saved earlier under the old name.
     */
    public static final String SHARED_PREFS65 = "sharedPrefs65";
    public static final String STAR65 = "star65";
    public static final String SHARED_PREFS66 = "sharedPrefs66";
    public static final String STAR66 = "star66";
    public static final String SHARED_PREFS67 = "sharedPrefs67";
    public static final String STAR67 = "star67";
    public static final String SHARED_PREFS68 = "sharedPrefs68";
    public static final String UNLOCK68 = "unlock68";
    /**
     * Correct answers in the current round; because it is static it outlives one instance of the
     * screen, so every exit path and a recreate set it back to 0.
     */
    public static int count = 0;
    /**
     * Milliseconds since the chronometer base, written by both the tick listener and nextQuestion;
     * it is a double so dividing by 1000 keeps fractional seconds.
     */
    public static double elapsed;
    public Chronometer simpleChronometer;
    /**
     * Formats to one decimal place with a forced leading zero: 12345 ms gives "12.3", and 400 ms
     * gives "0.4".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");
    /**
     * Non-null only from onAdLoaded until the ad is shown or fails to load; the result dialogs
     * test it to choose between showing the ad and leaving directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_multidiv_7);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }
        // Initialization has no completion work, and the ad load below starts without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so a round that ends before the load completes finds
        // mInterstitialAd null, and the dialogs skip the ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");
                        // Dismissal and failure to show both open the level page and finish,
                        // matching the path taken when no ad was ready.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_multidiv_7.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_multidiv_7.this, level_page_normal_multidiv.class);
                                startActivity(intent);
                                finish();
                            }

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
                        // Left null, every result dialog goes straight to the level page.
                        mInterstitialAd = null;
                    }
                });
        // The dialog's START button can only run after onCreate returns, so simpleChronometer is
        // assigned below before the button can use it.
        confirmDialog();

        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                // Example: 80,300 ms since the base reaches the limit and ends the round with
                // whatever count holds at that moment.
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                if (elapsed >= 80000) {
                    confirmDialogtimesup();
                }
            }
        });

        final EditText edittext = findViewById(R.id.editTextNumber);
        // Focus and an always-visible keyboard let the player type as soon as START is pressed.
        edittext.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // This runs before the chronometer starts; with count at 0 it only sets the first
        // question.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

        // The exit dialog can't be cancelled, so the player must pick Yes or No.
        builder1.setCancelable(false);
        builder1.setMessage("Do you want to Exit?");
        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes resets count and finishes, with no ad and no level page, unlike the
                        // result dialogs.
                        count = 0;
                        finish();
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No only closes the dialog; the chronometer keeps counting meanwhile.
                        dialog.cancel();
                    }
                });

        AlertDialog alert2 = builder1.create();
        alert2.show();
    }

    /**
     * Grades the round when count reaches 10 and then, in either case, sets a new question with
     * its own answer listener. A finish under 25,000 ms earns 3 stars, 25,000 to under 50,000
     * earns 2, and 50,000 to under 80,000 earns 1; at 80,000 or more no branch runs. Each tier
     * stops the chronometer, writes the flag of its own tier and of every lower tier, shows its
     * dialog and sets the unlock flag.
     */
    public void nextQuestion() {
        if (count == 10) {
            // Measured again here rather than taken from the last tick, which can be up to a
            // second old.
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            int min;
            String sec;
            if (elapsed < 80000 && elapsed >= 50000) {
                simpleChronometer.stop();
                SharedPreferences sharedPref = getSharedPreferences(SHARED_PREFS65, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(STAR65, true);
                editor.apply();
                // Example: 72,500 ms gives min 1 and sec "12.5", while 55,000 ms gives min 0 and
                // sec "55.0". The upper bound of 80,000 keeps the seconds part under 20.
                if (elapsed >= 60000) {
                    min = 1;
                    sec = seconds.format((elapsed - 60000) / 1000);
                } else {
                    min = 0;
                    sec = seconds.format(elapsed / 1000);
                }
                // The unlock flag below is written in this same call, before the player can press
                // OK on this dialog.
                confirmDialog1star(min, sec);

                SharedPreferences sharedPref7 = getSharedPreferences(SHARED_PREFS68, MODE_PRIVATE);
                SharedPreferences.Editor editor7 = sharedPref7.edit();
                editor7.putBoolean(UNLOCK68, true);
                editor7.apply();
            }
            if (elapsed < 50000 && elapsed >= 25000) {
                simpleChronometer.stop();
                SharedPreferences sharedPref = getSharedPreferences(SHARED_PREFS65, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(STAR65, true);
                editor.apply();
                SharedPreferences sharedPref2 = getSharedPreferences(SHARED_PREFS66, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPref2.edit();
                editor2.putBoolean(STAR66, true);
                editor2.apply();
                // Every time in this tier is under 50 s, so seconds alone are shown, e.g. 41,000
                // ms as "41.0".
                confirmDialog2star(seconds.format(elapsed / 1000));

                SharedPreferences sharedPref7 = getSharedPreferences(SHARED_PREFS68, MODE_PRIVATE);
                SharedPreferences.Editor editor7 = sharedPref7.edit();
                editor7.putBoolean(UNLOCK68, true);
                editor7.apply();
            }
            // There is no lower bound, so any finish under 25,000 ms sets all three star flags.
            if (elapsed < 25000) {
                simpleChronometer.stop();
                SharedPreferences sharedPref = getSharedPreferences(SHARED_PREFS65, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(STAR65, true);
                editor.apply();
                SharedPreferences sharedPref2 = getSharedPreferences(SHARED_PREFS66, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPref2.edit();
                editor2.putBoolean(STAR66, true);
                editor2.apply();
                SharedPreferences sharedPref3 = getSharedPreferences(SHARED_PREFS67, MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPref3.edit();
                editor3.putBoolean(STAR67, true);
                editor3.apply();
                confirmDialog3star(seconds.format(elapsed / 1000));

                SharedPreferences sharedPref7 = getSharedPreferences(SHARED_PREFS68, MODE_PRIVATE);
                SharedPreferences.Editor editor7 = sharedPref7.edit();
                editor7.putBoolean(UNLOCK68, true);
                editor7.apply();
            }
        }
        Random random = new Random();
        // nextInt(2) gives 0 or 1, so rand is 1 or 2 and decides whether the single-digit factor
        // comes first.
        int rand = random.nextInt(2) + 1;
        int num1;
        int num2;
        // One factor is a single digit (2-9), the other a three-digit number
        if (rand == 1) {
            num1 = new Random().nextInt(8) + 2;
        } else {
            num1 = new Random().nextInt(900) + 100;
        }
        // Example: rand 2 gives a num1 such as 347, which is over 99, so num2 is single-digit,
        // e.g. 6, and the answer is "2082". With rand 1, num1 is 2 to 9 and num2 is 100 to 999.
        if (num1 > 99) {
            num2 = new Random().nextInt(8) + 2;
        } else {
            num2 = new Random().nextInt(900) + 100;
        }
        TextView mTextView = findViewById(R.id.textView);
        final TextView countView = findViewById(R.id.counter);
        mTextView.setText(num1 + " " + "x" + " " + num2);

        // The largest product is 999 × 9 = 8991, well inside int. The answer is kept in a
        // one-element array so the listener can clear it once it has matched.
        final String[] ansString = {Integer.toString(num1 * num2)};

        final EditText edittext = findViewById(R.id.editTextNumber);
        // A new listener is added for every question, and the earlier ones stay on the field; they
        // never match again because their answers were set to null.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            final EditText editText = findViewById(R.id.editTextNumber);

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole field must equal the answer text, so "02082" does not count for 2082.
                // Clearing the field fires afterTextChanged again with an empty string, which
                // matches no answer.
                if (s.toString().equals(ansString[0])) {
                    editText.setText("");
                    count++;
                    String countText = Integer.toString(count);
                    countView.setText(countText);
                    // Nulling the answer makes this listener's equals check false from now on, so
                    // only the newest question's listener can count a correct answer.
                    ansString[0] = null;
                    nextQuestion();
                }
            }
        });
    }

    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancellable, so the round can only begin through START.
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\nUnder 1min 20s - 1 star\nUnder 50s - 2 stars\nUnder 25s - 3 stars")
                .setPositiveButton("START", ((dialog, which) -> {
                    dialog.cancel();
                    // The base is set when START is pressed, so time spent reading this dialog is
                    // not counted.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                }))
                .show();
    }

    private void confirmDialog1star(int min, String sec) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + min + " min " + sec + " sec\n1 star awarded")
                .setPositiveButton("OK", ((dialog, which) -> {
                    // count is reset before leaving, so the next visit to this screen starts at
                    // zero.
                    count = 0;
                    // A loaded ad is shown and its callback opens the level page once it is
                    // dismissed; otherwise the level page opens here.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }))
                .show();
    }

    private void confirmDialog2star(String sec) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + sec + " sec\n2 stars awarded")
                .setPositiveButton("OK", ((dialog, which) -> {
                    // Same exit as the one-star dialog: reset count, then either the ad or the
                    // level page.
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }))
                .show();
    }

    private void confirmDialog3star(String sec) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + sec + " sec\n3 stars awarded")
                .setPositiveButton("OK", ((dialog, which) -> {
                    // Same exit as the other result dialogs, so every finished round ends on the
                    // level page.
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }))
                .show();
    }

    private void confirmDialogtimesup() {
        // Stopping first halts the ticks, so the listener does not open this dialog again on every
        // later tick.
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed " + count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", ((dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(this, level_page_normal_multidiv.class);
                        startActivity(intent);
                        finish();
                    }
                }))
                .show();
    }
}
