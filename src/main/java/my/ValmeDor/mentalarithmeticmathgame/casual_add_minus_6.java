/*
 * Runs an endless ten-number drill. nextQuestion draws a start from 10 to 99, then four pairs,
 * each a signed one- or two-digit amount followed by a positive number of the other size, then a
 * last signed amount with no follower. Each subtraction is capped by the running total of the
 * numbers before it, so the total never goes below zero. The numbers fill ten TextViews, and a new
 * watcher waits for the exact sum. A match raises the static count, shows it and calls
 * nextQuestion again, while onBackPressed confirms the exit, stopping the chronometer and zeroing
 * count.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class casual_add_minus_6 extends AppCompatActivity {
    /**
     * Started in onCreate; only the exit dialog's Yes stops it.
     */
    public Chronometer simpleChronometer;
    /**
     * Static, so the score outlives this screen in the same process; the exit dialog's Yes resets
     * it, and so does a recreation.
     */
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_6);
        // Recreated, after a rotation say, this screen starts a new drill, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.start();

        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();

        // Keeps the soft keyboard visible, since the answer field is the only input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Must come after setContentView, because nextQuestion finds its views by id.
        nextQuestion();
    }

    public void onBackPressed(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable: Back or an outside tap leaves it open until Yes or No is picked.
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                simpleChronometer.stop();
                count = 0;
                finish();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                // Only closes the dialog; the drill, its watcher and the chronometer continue.
                dialog.cancel();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Builds one question and adds one watcher per call; it is called from onCreate and from the
     * watcher of the question just answered.
     */
    public void nextQuestion(){



        //Problem
        int a = new Random().nextInt(90)+10;

        int am1;
        int s1 = new Random().nextInt(2)+1;
        // s1 chooses add (1) or subtract (2) and dg1 one or two digits; the four ifs cover every
        // pair, so the 0 is only a placeholder.
        int dg1 = new Random().nextInt(2)+1;

        if(s1==1 && dg1==1){
            am1 = new Random().nextInt(9)+1;
        }else{
            am1 = 0;
        }

        if(s1==1 && dg1==2){
            am1 = new Random().nextInt(90)+10;
        }

        if(s1==2 && dg1==1){
            am1 = new Random().nextInt(9)-9;
        }

        if(s1==2 && dg1==2){
            // a-9 is at least 1 since a is at least 10; the draw runs from -a to -10, keeping
            // a+am1 at 0 or more: a=30 gives nextInt(21)-30.
            am1 = new Random().nextInt(a-9)-a;
        }


        int am2;
        // The follower is positive and of the opposite size to am1, so the total of the first
        // three numbers is at least 1.
        if (am1<10 && am1>-10){
            am2 = new Random().nextInt(90)+10;
        }else {
            am2 = new Random().nextInt(9)+1;
        }



        int am3;
        int s2 = new Random().nextInt(2)+1;
        // Same draw as for am1, except that subtractions are capped by bd, the total of the three
        // numbers so far.
        int dg2 = new Random().nextInt(2)+1;

        if(s2==1 && dg2==1){
            am3 = new Random().nextInt(9)+1;
        }else{
            am3 = 0;
        }

        if(s2==1 && dg2==2){
            am3 = new Random().nextInt(90)+10;
        }

        if(s2==2 && dg2==1){
            int bd = a + am1 + am2;

            // Above 9, any amount from -9 to -1 fits; otherwise the draw runs from -bd to -1.
            if(bd>9){
                am3 = new Random().nextInt(9)-9;
            }else{
                am3 = new Random().nextInt(bd)-bd;
            }
        }

        if(s2==2 && dg2==2){
            int bd = a + am1 + am2;

            // Above 99 the draw is -99 to -10; from 10 to 99 it is -bd to -10, so bd=40 gives
            // nextInt(31)-40.
            if(bd>99){
                am3 = new Random().nextInt(90)-99;
            }else if(bd>9){
                am3 = new Random().nextInt(bd-9)-bd;
            }else{
                // total too small for a two-digit subtraction
                am3 = new Random().nextInt(bd)-bd;
            }
        }


        int am4;
        // Chosen by am3's actual size, so a fallen-back one-digit subtraction still gets a
        // two-digit follower.
        if (am3<10 && am3>-10){
            am4 = new Random().nextInt(90)+10;
        }else {
            am4 = new Random().nextInt(9)+1;
        }



        int am5;
        int s3 = new Random().nextInt(2)+1;
        int dg3 = new Random().nextInt(2)+1;

        if(s3==1 && dg3==1){
            am5 = new Random().nextInt(9)+1;
        }else{
            am5 = 0;
        }

        if(s3==1 && dg3==2){
            am5 = new Random().nextInt(90)+10;
        }

        if(s3==2 && dg3==1){
            // bd now sums five numbers; am4 adds at least 1, so bd is at least 1 and nextInt(bd)
            // stays in range.
            int bd = a + am1 + am2 + am3 + am4;

            if(bd>9){
                am5 = new Random().nextInt(9)-9;
            }else{
                am5 = new Random().nextInt(bd)-bd;
            }
        }

        if(s3==2 && dg3==2){
            int bd = a + am1 + am2 + am3 + am4;

            // For bd=150, any amount from -99 to -10 leaves at least 51.
            if(bd>99){
                am5 = new Random().nextInt(90)-99;
            }else if(bd>9){
                am5 = new Random().nextInt(bd-9)-bd;
            }else{
                // total too small for a two-digit subtraction
                am5 = new Random().nextInt(bd)-bd;
            }
        }


        int am6;
        if (am5<10 && am5>-10){
            am6 = new Random().nextInt(90)+10;
        }else {
            am6 = new Random().nextInt(9)+1;
        }



        int am7;
        int s4 = new Random().nextInt(2)+1;
        int dg4 = new Random().nextInt(2)+1;

        if(s4==1 && dg4==1){
            am7 = new Random().nextInt(9)+1;
        }else{
            am7 = 0;
        }

        if(s4==1 && dg4==2){
            am7 = new Random().nextInt(90)+10;
        }

        if(s4==2 && dg4==1){
            // bd covers seven numbers; am6 adds at least 1, so the caps work as before.
            int bd = a + am1 + am2 + am3 + am4 + am5 + am6;

            if(bd>9){
                am7 = new Random().nextInt(9)-9;
            }else{
                am7 = new Random().nextInt(bd)-bd;
            }
        }

        if(s4==2 && dg4==2){
            int bd = a + am1 + am2 + am3 + am4 + am5 + am6;

            if(bd>99){
                am7 = new Random().nextInt(90)-99;
            }else if(bd>9){
                am7 = new Random().nextInt(bd-9)-bd;
            }else{
                // total too small for a two-digit subtraction
                am7 = new Random().nextInt(bd)-bd;
            }
        }


        // Same follower rule for the fourth pair, judged by am7's size.
        int am8;
        if (am7<10 && am7>-10){
            am8 = new Random().nextInt(90)+10;
        }else {
            am8 = new Random().nextInt(9)+1;
        }



        // The last signed amount has no follower, so a capped subtraction here can bring the
        // answer down to 0.
        int am9;
        int s5 = new Random().nextInt(2)+1;
        int dg5 = new Random().nextInt(2)+1;

        if(s5==1 && dg5==1){
            am9 = new Random().nextInt(9)+1;
        }else{
            am9 = 0;
        }

        if(s5==1 && dg5==2){
            am9 = new Random().nextInt(90)+10;
        }

        if(s5==2 && dg5==1){
            int bd = a + am1 + am2 + am3 + am4 + am5 + am6 + am7 + am8;

            if(bd>9){
                am9 = new Random().nextInt(9)-9;
            }else{
                am9 = new Random().nextInt(bd)-bd;
            }
        }

        if(s5==2 && dg5==2){
            int bd = a + am1 + am2 + am3 + am4 + am5 + am6 + am7 + am8;

            if(bd>99){
                am9 = new Random().nextInt(90)-99;
            }else if(bd>9){
                // bd=12 gives nextInt(3)-12, from -12 to -10, leaving a total of 0 to 2.
                am9 = new Random().nextInt(bd-9)-bd;
            }else{
                // total too small for a two-digit subtraction
                am9 = new Random().nextInt(bd)-bd;
            }
        }



        //Find TextView
        final TextView textView = findViewById(R.id.textView);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        // From here the variable names run ahead of the ids: textView5 shows textView4, up to
        // textView13 on textView10.
        final TextView textView5 = findViewById(R.id.textView4);
        final TextView textView6 = findViewById(R.id.textView5);
        final TextView textView7 = findViewById(R.id.textView6);
        final TextView textView9 = findViewById(R.id.textView7);
        final TextView textView10 = findViewById(R.id.textView8);
        final TextView textView11 = findViewById(R.id.textView9);
        final TextView textView13 = findViewById(R.id.textView10);


        //Store Values into TextView
        textView.setText(Integer.toString(a));
        textView2.setText(Integer.toString(am1));
        textView3.setText(Integer.toString(am2));
        textView5.setText(Integer.toString(am3));
        textView6.setText(Integer.toString(am4));
        textView7.setText(Integer.toString(am5));
        textView9.setText(Integer.toString(am6));
        textView10.setText(Integer.toString(am7));
        textView11.setText(Integer.toString(am8));
        textView13.setText(Integer.toString(am9));

        // The sum of all ten numbers as decimal text, in a one-slot array the anonymous watcher
        // can read and clear.
        final String[] answerA = {Integer.toString(a + am1 + am2 + am3 + am4 + am5 + am6 + am7 + am8 + am9)};




        //Find EditText
        final EditText editText = findViewById(R.id.editTextNumber);



        //Find counter TextView
        final TextView counter = findViewById(R.id.counter);

        TextWatcher textWatcher = new TextWatcher(){
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {

                String answer = answerA[0];
                // Compared on every edit; only an exact string match counts.
                if(s.toString().equals(answer)){
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    // Runs after the removal, so clearing the field doesn't reach this watcher,
                    // and the next question's watcher is added only later, in nextQuestion.
                    editText.setText("");

                    count++;
                    String c = Integer.toString(count);
                    counter.setText(c);
                    // Drops the answer so this watcher can't match again.
                    answerA[0] = null;

                    nextQuestion();


                }

            }
        };
        ((EditText)findViewById(R.id.editTextNumber)).addTextChangedListener(textWatcher);
    }
}
