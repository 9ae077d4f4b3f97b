/*
 * Runs an endless mental-arithmetic drill. nextQuestion draws ten numbers, shows them in ten
 * TextViews and attaches a TextWatcher that compares the typed text with their sum. The numbers
 * alternate between a digit from 1 to 9 and a signed amount from -9 to 9, never 0. A match raises
 * the static count, shows it and calls nextQuestion again, so each question's watcher hands over
 * to the next one. onCreate starts the chronometer and the first question, and onBackPressed asks
 * before stopping the timer, zeroing the score and closing.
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

public class casual_add_minus_3 extends AppCompatActivity {
    /**
     * Started in onCreate and stopped only by the exit dialog's Yes; answering No leaves it
     * running.
     */
    public Chronometer simpleChronometer;
    /**
     * Static, so the score outlives this screen in the same process. The exit dialog's Yes button
     * resets it, and so does a recreation.
     */
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_3);
        // Recreated, after a rotation say, this screen starts a new drill, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.start();

        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();

        // Keeps the soft keyboard up, since every answer is typed into this one field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Has to follow setContentView, because nextQuestion looks up the question, answer and
        // counter views.
        nextQuestion();
    }

    public void onBackPressed(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the Back key or a tap outside can't dismiss it; the user must pick
        // Yes or No.
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                simpleChronometer.stop();
                // Cleared here because count is static and would otherwise carry into the next
                // visit to this screen.
                count = 0;
                finish();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {

                // Only closes the dialog; the current question, its watcher and the chronometer
                // carry on.
                dialog.cancel();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Each call builds one question and registers exactly one new watcher on the answer field; it
     * is called from onCreate and from the previous question's watcher once that one is matched.
     */
    public void nextQuestion(){


        //Problem
        int a = new Random().nextInt(9)+1;

        int am1;
        // sign1 is 1 or 2, an even chance of adding or subtracting. A subtraction draws from -a to
        // -1, so a+am1 stays between 0 and a-1; with a=4, nextInt(4)-4 gives -4 to -1.
        int sign1 = new Random().nextInt(2)+1;
        if(sign1==1){
            //add

            am1 = new Random().nextInt(9)+1;
        }else{
            //minus

            am1 = new Random().nextInt(a)-a;
        }


        // b1 is 1 to 9, so the running total bc1 before am2 is at least 1, which keeps
        // nextInt(bc1) in range.
        int b1 = new Random().nextInt(9)+1;

        int am2;
        int sign2 = new Random().nextInt(2)+1;
        if(sign2==1){
            //add

            am2 = new Random().nextInt(9)+1;
        }else{
            //minus

            int bc1 = a+am1+b1;

            // Below 9 the subtraction is capped at the running total, so the total never goes
            // under zero: bc1=5 gives nextInt(5)-5, from -5 to -1. From 9 up, any amount from -9
            // to -1 fits.
            if(bc1<9) {
                am2 = new Random().nextInt(bc1) - bc1;
            }else{
                am2 = new Random().nextInt(9)-9;
            }
        }

        int c1 = new Random().nextInt(9)+1;

        int am3;
        int sign3 = new Random().nextInt(2)+1;
        if(sign3==1){
            //add

            am3 = new Random().nextInt(9)+1;
        }else{
            //minus

            int bc2 = a+am1+b1+am2+c1;

            // Same cap as for am2, now on the total of five numbers; c1 adds at least 1 first, so
            // bc2 is at least 1.
            if(bc2<9) {
                am3 = new Random().nextInt(bc2) - bc2;
            }else{
                am3 = new Random().nextInt(9)-9;
            }
        }

        int d1 = new Random().nextInt(9)+1;

        int am4;
        int sign4 = new Random().nextInt(2)+1;
        if(sign4==1){
            //add

            am4 = new Random().nextInt(9)+1;
        }else{
            //minus

            int bc3 = a+am1+b1+am2+c1+am3+d1;


            // Same cap again; d1 keeps bc3 at 1 or more.
            if(bc3<9) {
                am4 = new Random().nextInt(bc3) - bc3;
            }else{
                am4 = new Random().nextInt(9)-9;
            }

        }
        int e1 = new Random().nextInt(9)+1;

        int am5;
        int sign5 = new Random().nextInt(2)+1;
        if(sign5==1){
            //add

            am5 = new Random().nextInt(9)+1;
        }else{
            //minus

            int bc4 = a+am1+b1+am2+c1+am3+d1+am4+e1;

            // Last cap; after it the final total is 0 or more.
            if(bc4<9) {
                am5 = new Random().nextInt(bc4) - bc4;
            }else{
                am5 = new Random().nextInt(9)-9;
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
        textView3.setText(Integer.toString(b1));
        textView5.setText(Integer.toString(am2));
        textView6.setText(Integer.toString(c1));
        textView7.setText(Integer.toString(am3));
        textView9.setText(Integer.toString(d1));
        textView10.setText(Integer.toString(am4));
        textView11.setText(Integer.toString(e1));
        textView13.setText(Integer.toString(am5));

        // Held in a one-slot array so the anonymous watcher can read and clear it; the expected
        // text is the decimal form of the sum.
        final String[] answerA = {Integer.toString(a + am1 + b1 + am2 + c1 + am3 + d1 + am4 + e1 + am5)};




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
                // Checked on every edit, and only an exact string match counts, so a leading zero,
                // space or plus sign doesn't.
                if(s.toString().equals(answer)){
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    // Runs after the removal, so clearing the field doesn't reach this watcher
                    // again; the next question's watcher is added only afterwards, in
                    // nextQuestion.
                    editText.setText("");

                    count++;
                    String c = Integer.toString(count);
                    counter.setText(c);
                    // Drops the stored answer, so this watcher can no longer match.
                    answerA[0] = null;

                    nextQuestion();


                }

            }
        };
        ((EditText)findViewById(R.id.editTextNumber)).addTextChangedListener(textWatcher);
    }
}
