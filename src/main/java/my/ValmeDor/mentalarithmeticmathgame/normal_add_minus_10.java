/*
 * Runs one timed level of a mental arithmetic game, where each of ten questions is the sum of ten
 * signed numbers and a chronometer caps the run at nine minutes. onCreate loads an interstitial
 * ad, shows a start dialog whose button starts the clock, and calls nextQuestion. nextQuestion
 * builds a question, shows it and attaches a watcher to the answer box; a correct entry raises the
 * static count and calls nextQuestion again. When count reaches 10, the elapsed time picks one,
 * two or three stars, written as boolean flags to separate preference files with the next level's
 * unlock flag, and a dialog shows the time. Each result dialog, including the one the tick
 * listener raises at nine minutes, shows the ad if one is loaded and otherwise returns straight to
 * the level page.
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * The ad reference and chronometer belong to each instance, while count and elapsed are static and
 * shared by every instance of this screen.
 */
public class normal_add_minus_10 extends AppCompatActivity {

    /**
     * Milliseconds since the chronometer base, held as a double. The tick listener writes it, and
     * nextQuestion writes it again at the tenth answer and reads it to pick the star tier and the
     * printed time.
     */
    public static double elapsed;
    /**
     * Static, so it survives finish() and a new instance of this screen. Every exit path (back,
     * each result dialog) sets it to 0, and so does a recreation.
     */
    public static int count = 0;
    /**
     * Null until the load callback fills it, and null again after the ad has shown or failed to
     * load; the result dialogs check it to choose between showing the ad and leaving directly.
     */
    private InterstitialAd mInterstitialAd;
    public Chronometer simpleChronometer;
    /**
     * Each award goes to its own preferences file under its own key: files 37, 38 and 39 hold the
     * one-, two- and three-star flags, and file 40 holds the unlock flag. This screen only ever
     * sets them to true.
     */
    public static final String SHARED_PREFS37 = "sharedPrefs37";
    public static final String STAR37 = "star37";
    public static final String SHARED_PREFS38 = "sharedPrefs38";
    public static final String STAR38= "star38";
    public static final String SHARED_PREFS39 = "sharedPrefs39";
    public static final String STAR39 = "star39";
    public static final String SHARED_PREFS40 = "sharedPrefs40";
    public static final String UNLOCK40 = "unlock40";
    /**
     * "0.0" keeps one decimal and a zero integer part: 5.3 prints "5.3", 0.4 prints "0.4".
     */
    DecimalFormat seconds = new DecimalFormat("0.0");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_add_minus_10);
        // Recreated, after a rotation say, this screen starts a new round, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        // load interstitial ads
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests one interstitial per screen instance. Its callbacks only store the ad and wire
        // its full-screen callbacks; showing it happens later, from a result dialog.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---adMob", "onAdLoaded");

                        // Dismissal and a failed show both end the way the no-ad path does, by
                        // opening the level page and finishing this screen, so either outcome of
                        // showing leads back to the level page.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(normal_add_minus_10.this, level_page_normal_addminus.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Intent intent = new Intent(normal_add_minus_10.this, level_page_normal_addminus.class);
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
                        // Leaving the field null makes every result dialog take its no-ad path
                        // straight to the level page.
                        mInterstitialAd = null;

                    }
                }
        );

        // The dialog cannot be cancelled, and only its START button sets the chronometer base and
        // starts it, so the clock runs from that tap rather than from onCreate.
        confirmDialog();

        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);
        simpleChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {
                // update elapsed time, stop the game after 9 minutes
                elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
                // 540000 ms is nine minutes. confirmDialogtimesup stops the chronometer before
                // anything else, which ends the ticks so the dialog is not raised again on the
                // next tick.
                if(elapsed >= 540000){
                    confirmDialogtimesup();
                }
            }
        });

        // get focus on EditText and pop up keyboard
        final EditText et = (EditText) findViewById(R.id.editTextNumber);
        et.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Builds the first question and attaches its answer watcher.
        nextQuestion();
    }

    @Override
    public void onBackPressed() {
        // Back opens a confirm that cannot be cancelled. Yes resets count and finishes with no ad
        // and no explicit start of the level page; No only closes the dialog, and the chronometer
        // keeps running meanwhile.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        count = 0;
                        normal_add_minus_10.this.finish();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Called once from onCreate and again from the answer watcher after each correct entry, by
     * which time count has already been raised. At count 10 it first scores the run; in every case
     * it then builds and shows a fresh question and adds a new watcher to the same EditText.
     */
    public void nextQuestion(){

        if (count == 10) {

            // Recomputed here rather than taken from the last tick, so the score uses the moment
            // of the tenth correct answer.
            elapsed = SystemClock.elapsedRealtime() - simpleChronometer.getBase();
            int min = 0;
            String sec = null;
            // minutes and intervals turn the checks below into one-minute windows; the one-star
            // branch uses windows starting at 300000 + k * 60000 for k = 0..3.
            int minutes = 5;
            double intervals = 60000.0;

            // The three tiers test disjoint ranges, so at most one of them runs. From 540000 on
            // none of them runs; that case is handled by the tick listener.
            if (elapsed < 540000 && elapsed >= 300000) {

                simpleChronometer.stop();
                SharedPreferences sp37 = getSharedPreferences(SHARED_PREFS37, MODE_PRIVATE);
                SharedPreferences.Editor editor37 = sp37.edit();
                editor37.putBoolean(STAR37, true);
                editor37.apply();

                // Window k covers 300000 + k * 60000 up to 300000 + (k + 1) * 60000 and prints 5 +
                // k minutes. Example: elapsed 372500 fails this test and matches k = 1
                // (360000..420000), so min is 6 and sec formats (372500 - 360000) / 1000 = 12.5 as
                // "12.5".
                if (elapsed >= (300000+(minutes-5)*intervals) && elapsed < (300000+(minutes-4)*intervals)) {
                    min = minutes+(minutes-5);
                    sec = seconds.format(((double) elapsed - (300000+(minutes-5)*intervals)) / 1000);
                }
                if (elapsed >= (300000+(minutes-4)*intervals) && elapsed < (300000+(minutes-3)*intervals)) {
                    min = minutes+(minutes-4);
                    sec = seconds.format(((double) elapsed - (300000+(minutes-4)*intervals)) / 1000);
                }
                if (elapsed >= (300000+(minutes-3)*intervals) && elapsed < (300000+(minutes-2)*intervals)) {
                    min = minutes+(minutes-3);
                    sec = seconds.format(((double) elapsed - (300000+(minutes-3)*intervals)) / 1000);
                }
                if (elapsed >= (300000+(minutes-2)*intervals) && elapsed < (300000+(minutes-1)*intervals)) {
                    min = minutes+(minutes-2);
                    sec = seconds.format(((double) elapsed - (300000+(minutes-2)*intervals)) / 1000);
                }

                // apply() updates the preferences in memory at once and writes them to disk in the
                // background, so the unlock flag below is stored while the dialog is already up.
                confirmDialog1star(min, sec);

                // Every tier, one star included, sets the unlock flag in file 40.
                SharedPreferences sp = getSharedPreferences(SHARED_PREFS40, MODE_PRIVATE);
                SharedPreferences.Editor editor40 = sp.edit();
                editor40.putBoolean(UNLOCK40, true);
                editor40.apply();
            }

            if (elapsed < 300000 && elapsed >= 120000) {

                simpleChronometer.stop();
                SharedPreferences sp37 = getSharedPreferences(SHARED_PREFS37, MODE_PRIVATE);
                SharedPreferences.Editor editor37 = sp37.edit();
                editor37.putBoolean(STAR37, true);
                editor37.apply();
                SharedPreferences sp38 = getSharedPreferences(SHARED_PREFS38, MODE_PRIVATE);
                SharedPreferences.Editor editor38 = sp38.edit();
                editor38.putBoolean(STAR38, true);
                editor38.apply();

                // The upper bound 120000 + (5 - 3) * 60000 is 240000, so this is the fourth minute
                // and prints 3 min. Example: elapsed 205300 gives min 3 and sec (205300 - 180000)
                // / 1000 = 25.3.
                if(elapsed >= 180000 && elapsed < (120000+(minutes-3)*intervals)){
                    min=minutes-2;
                    sec = seconds.format(((double)elapsed-180000)/1000);
                }
                // The third minute prints 2 min; elapsed 150000 gives 2 min and "30.0" sec.
                if(elapsed >= 120000 && elapsed < 180000){
                    sec = seconds.format(((double)elapsed-120000)/1000);
                    min=minutes-3;
                }
                // The fifth minute, up to this tier's 300000 bound, prints 4 min.
                if(elapsed >= 240000 && elapsed < 300000){
                    min=minutes-1;
                    sec = seconds.format(((double)elapsed-240000)/1000);
                }

                confirmDialog2star(min, sec);

                SharedPreferences sp = getSharedPreferences(SHARED_PREFS40, MODE_PRIVATE);
                SharedPreferences.Editor editor40 = sp.edit();
                editor40.putBoolean(UNLOCK40, true);
                editor40.apply();
            }

            if(elapsed  < 120000){
                simpleChronometer.stop();
                // Under two minutes the run earns all three star flags, so the one- and two-star
                // flags are set as well.
                SharedPreferences sp37 = getSharedPreferences(SHARED_PREFS37, MODE_PRIVATE);
                SharedPreferences.Editor editor37 = sp37.edit();
                editor37.putBoolean(STAR37, true);
                editor37.apply();
                SharedPreferences sp38 = getSharedPreferences(SHARED_PREFS38, MODE_PRIVATE);
                SharedPreferences.Editor editor38 = sp38.edit();
                editor38.putBoolean(STAR38, true);
                editor38.apply();
                SharedPreferences sp39 = getSharedPreferences(SHARED_PREFS39, MODE_PRIVATE);
                SharedPreferences.Editor editor39 = sp39.edit();
                editor39.putBoolean(STAR39, true);
                editor39.apply();

                // min keeps its initial 0 below one minute. Example: 83400 gives 1 min "23.4" sec,
                // and 47000 gives 0 min "47.0" sec.
                if(elapsed  >= 60000){
                    min=1;
                    sec = seconds.format(((double)elapsed - 60000)/1000);
                }

                if(elapsed  < 60000){
                    sec = seconds.format(((double)elapsed )/1000);
                }

                confirmDialog3star(min, sec);

                SharedPreferences sp = getSharedPreferences(SHARED_PREFS40, MODE_PRIVATE);
                SharedPreferences.Editor editor40 = sp.edit();
                editor40.putBoolean(UNLOCK40, true);
                editor40.apply();
            }

        }

        // each pair of symbols picks a sign (1 = +, 2 = -) and a size (1 = two digits, 2 = three digits);
        // every signed number is followed by a positive number of the other size
        int num1 = new Random().nextInt(900) + 100;
        // The symbols only choose num2's case below and are never shown; the sign is carried by
        // num2's own value.
        int symbol1 = new Random().nextInt(2) + 1;
        int symbol2 = new Random().nextInt(2) + 1;
        int num2 = 0;

        if(symbol1==1 && symbol2==1){
            num2 = new Random().nextInt(90) + 10;
        }
        if(symbol1==1 && symbol2==2){
            num2 = new Random().nextInt(900) + 100;
        }
        if(symbol1==2 && symbol2==1){
            // nextInt(90) - 99 gives -99..-10, and since num1 is at least 100, the total stays at
            // 1 or more.
            num2 = new Random().nextInt(90) - 99;
        }
        if(symbol1==2 && symbol2==2){
            // nextInt(num1 - 99) - num1 gives -num1..-100, so num1 + num2 ends at 0..num1 - 100.
            // Example: num1 = 250 calls nextInt(151), giving -250..-100 and a total of 0..150.
            // Because num1 is at least 100, the bound num1 - 99 is at least 1, as nextInt
            // requires.
            num2 = new Random().nextInt(num1-99) - num1;
        }
        int num3;
        // A two-digit num2 is followed by a three-digit num3, and a three-digit num2 by a
        // two-digit one, so sizes alternate. num3 is always positive, which lifts the running
        // total to at least 10 before the next signed term.
        if(num2<100 && num2>-100){
            num3 = new Random().nextInt(900) + 100;
        }
        else{
            num3 = new Random().nextInt(90) + 10;
        }

        int symbol3 = new Random().nextInt(2) + 1;
        int symbol4 = new Random().nextInt(2) + 1;
        int num4 = 0;

        if(symbol3==1 && symbol4==1){
            num4 = new Random().nextInt(90) + 10;
        }
        if(symbol3==1 && symbol4==2){
            num4 = new Random().nextInt(900) + 100;
        }
        if(symbol3==2 && symbol4==1){
            // plus, the total so far, is at least 10, because num1 + num2 is never below 0 and
            // num3 is at least 10.
            int plus = num1+num2+num3;
            if(plus>99){
                // Above 99, any two-digit subtraction from -99 to -10 leaves a total of at least
                // 1.
                num4 = new Random().nextInt(90) - 99;
            }
            else{
                // Example: plus = 40 calls nextInt(31) and gives -40..-10, so the total stays
                // 0..30. A plus of at least 10 keeps the bound plus - 9 positive.
                num4 = new Random().nextInt(plus -9) - plus;
            }
        }
        if(symbol3==2 && symbol4==2){
            int plus = num1+num2+num3;
            // Same rule for three digits: above 999, any value -999..-100 fits. Above 99,
            // nextInt(plus - 99) - plus gives -plus..-100. Example: plus = 350 gives -350..-100.
            // At 99 or less no three-digit term fits, so it falls back to -plus..-10.
            if(plus>999){
                num4 = new Random().nextInt(900) - 999;
            }
            else if(plus>99){
                num4 = new Random().nextInt(plus-99) - plus;
            }
            else{
                // Example: plus = 60 gives -60..-10, a two-digit term, so num5 below comes out
                // three digits long.
                num4 = new Random().nextInt(plus-9) - plus;
            }
        }
        int num5;
        // The same alternation as num3: num5 takes the size opposite to num4, whichever branch
        // chose num4.
        if(num4<100 && num4>-100){
            num5 = new Random().nextInt(900) + 100;
        }
        else{
            num5 = new Random().nextInt(90) + 10;
        }

        int symbol5 = new Random().nextInt(2) + 1;
        int symbol6 = new Random().nextInt(2) + 1;
        int num6 = 0;

        if(symbol5==1 && symbol6==1){
            num6 = new Random().nextInt(90) + 10;
        }
        if(symbol5==1 && symbol6==2){
            num6 = new Random().nextInt(900) + 100;
        }
        if(symbol5==2 && symbol6==1){
            // The same cases as num4, applied to the total through num5. The rule that the total
            // before a signed term is at least 10 carries forward, because num5 is positive and
            // each signed term leaves the total at 0 or more.
            int plus = num1+num2+num3+num4+num5;
            if(plus>99){
                num6 = new Random().nextInt(90) - 99;
            }
            else{
                num6 = new Random().nextInt(plus -9) - plus;
            }
        }
        if(symbol5==2 && symbol6==2){
            int plus = num1+num2+num3+num4+num5;
            if(plus>999){
                num6 = new Random().nextInt(900) - 999;
            }
            else if(plus>99){
                num6 = new Random().nextInt(plus-99) - plus;
            }
            else{
                num6 = new Random().nextInt(plus-9) - plus;
            }
        }
        int num7;
        if(num6<100 && num6>-100){
            num7 = new Random().nextInt(900) + 100;
        }
        else{
            num7 = new Random().nextInt(90) + 10;
        }

        int symbol7 = new Random().nextInt(2) + 1;
        int symbol8 = new Random().nextInt(2) + 1;
        int num8 = 0;

        if(symbol7==1 && symbol8==1){
            num8 = new Random().nextInt(90) + 10;
        }
        if(symbol7==1 && symbol8==2){
            num8 = new Random().nextInt(900) + 100;
        }
        if(symbol7==2 && symbol8==1){
            // The third repeat of the scheme, over the total through num7.
            int plus = num1+num2+num3+num4+num5+num6+num7;
            if(plus>99){
                num8 = new Random().nextInt(90) - 99;
            }
            else{
                num8 = new Random().nextInt(plus -9) - plus;
            }
        }
        if(symbol7==2 && symbol8==2){
            int plus = num1+num2+num3+num4+num5+num6+num7;
            if(plus>999){
                num8 = new Random().nextInt(900) - 999;
            }
            else if(plus>99){
                num8 = new Random().nextInt(plus-99) - plus;
            }
            else{
                num8 = new Random().nextInt(plus-9) - plus;
            }
        }
        int num9;
        if(num8<100 && num8>-100){
            num9 = new Random().nextInt(900) + 100;
        }
        else{
            num9 = new Random().nextInt(90) + 10;
        }

        int symbol9 = new Random().nextInt(2) + 1;
        int symbol10 = new Random().nextInt(2) + 1;
        int num10 = 0;

        if(symbol9==1 && symbol10==1){
            num10 = new Random().nextInt(90) + 10;
        }
        if(symbol9==1 && symbol10==2){
            num10 = new Random().nextInt(900) + 100;
        }
        if(symbol9==2 && symbol10==1){
            // The last repeat, over the total through num9; num10 ends the question with no
            // positive term after it.
            int plus = num1+num2+num3+num4+num5+num6+num7+num8+num9;
            if(plus>99){
                num10 = new Random().nextInt(90) - 99;
            }
            else{
                num10 = new Random().nextInt(plus -9) - plus;
            }
        }
        if(symbol9==2 && symbol10==2){
            int plus = num1+num2+num3+num4+num5+num6+num7+num8+num9;
            if(plus>999){
                num10 = new Random().nextInt(900) - 999;
            }
            else if(plus>99){
                num10 = new Random().nextInt(plus-99) - plus;
            }
            else{
                num10 = new Random().nextInt(plus-9) - plus;
            }
        }

        TextView tv1 = (TextView) findViewById(R.id.textView);
        String num1String = Integer.toString(num1);
        String num2String = Integer.toString(num2);
        String num3String = Integer.toString(num3);
        String num4String = Integer.toString(num4);
        String num5String = Integer.toString(num5);
        String num6String = Integer.toString(num6);
        String num7String = Integer.toString(num7);
        String num8String = Integer.toString(num8);
        String num9String = Integer.toString(num9);
        String num10String = Integer.toString(num10);

        TextView tv2 = (TextView) findViewById(R.id.textView2);
        TextView tv3 = (TextView) findViewById(R.id.textView3);
        TextView tv4 = (TextView) findViewById(R.id.textView4);
        TextView tv5 = (TextView) findViewById(R.id.textView5);
        TextView tv6 = (TextView) findViewById(R.id.textView6);
        TextView tv7 = (TextView) findViewById(R.id.textView7);
        TextView tv8 = (TextView) findViewById(R.id.textView8);
        TextView tv9 = (TextView) findViewById(R.id.textView9);
        TextView tv10 = (TextView) findViewById(R.id.textView10);
        TextView c = (TextView) findViewById(R.id.counter);

        // Each signed term leaves the running total at 0 or more, so the answer is never negative.
        // It is compared as text against Integer.toString, so an entry such as "07" or "+7" does
        // not match 7.
        int answer = num1+num2+num3+num4+num5+num6+num7+num8+num9+num10;

        tv1.setText(num1String);
        tv2.setText(num2String);
        tv3.setText(num3String);
        tv4.setText(num4String);
        tv5.setText(num5String);
        tv6.setText(num6String);
        tv7.setText(num7String);
        tv8.setText(num8String);
        tv9.setText(num9String);
        tv10.setText(num10String);

        final EditText e = (EditText) findViewById(R.id.editTextNumber);
        // A one-element array, so the anonymous watcher can clear the answer after a match.
        final String[] ansString = {Integer.toString(answer)};
        // when answer is correct, automatically clear EditText and next question, +1 to counter
        e.addTextChangedListener(new TextWatcher() {

            // Looks up the same EditText that e refers to.
            final EditText editText = (EditText) findViewById(R.id.editTextNumber);

            public void afterTextChanged(Editable s) {

                // Each nextQuestion call adds another watcher to this EditText, and none is
                // removed, so earlier watchers stay attached. Setting ansString[0] to null below
                // stops this one from ever matching again, leaving only the newest watcher's
                // answer able to match.
                if(s.toString().equals(ansString[0])){
                    // Clearing the field fires afterTextChanged again on every attached watcher
                    // with empty text, and no answer string is empty, so none of them match.
                    editText.setText("");
                    count+=1;
                    String cStr = Integer.toString(count);
                    c.setText(cStr);
                    ansString[0] = null;
                    // nextQuestion runs from inside this callback; when count has just become 10,
                    // it scores the run before building another question.
                    nextQuestion();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });

    }

    /**
     * The tiers in the message match the thresholds in nextQuestion: 540000, 300000 and 120000 ms.
     */
    private void confirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("GET READY!!")
                .setMessage("Complete 10 questions:\n" +"Under 9min 00s - 1 star\n"+ "Under 5min 00s - 2 stars\n"+ "Under 2min 00s - 3 stars")
                .setPositiveButton("START", (dialog, which) -> {
                    dialog.cancel();
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                })
                .show();
    }

    /**
     * Shows the time that nextQuestion passes in. OK shows the ad if one is loaded, and its
     * callbacks then open the level page; otherwise OK opens the level page and finishes this
     * screen.
     */
    private void confirmDialog1star(int minutes, String seconds){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + minutes + " min " + seconds + " sec\n1 star awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_10.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_10.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Works like confirmDialog1star apart from the star text.
     */
    private void confirmDialog2star(int minutes, String seconds){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + minutes + " min " + seconds + " sec\n2 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_10.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_10.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }

                })
                .show();
    }

    /**
     * Works like confirmDialog1star apart from the star text.
     */
    private void confirmDialog3star(int minutes, String seconds){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("Congratulations! You have completed in " + minutes + " min " + seconds + " sec\n3 stars awarded")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_10.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_10.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Reached from the tick listener at nine minutes. The message shows count as the number of
     * correct answers so far, read before OK resets it.
     */
    private void confirmDialogtimesup(){
        simpleChronometer.stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("TIME'S UP")
                .setMessage("You have completed "+ count + " questions.\nBetter luck next time!")
                .setPositiveButton("OK", (dialog, which) -> {
                    count = 0;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(normal_add_minus_10.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        Intent intent = new Intent(normal_add_minus_10.this, level_page_normal_addminus.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }
}
