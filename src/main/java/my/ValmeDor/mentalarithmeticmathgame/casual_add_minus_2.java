/*
 * Runs an endless five-term single-digit addition and subtraction drill with a running timer and a
 * solved counter. onCreate starts the chronometer, keeps the keyboard up and calls nextQuestion.
 * nextQuestion draws and shows the terms and attaches a watcher. When the typed text equals the
 * sum, the watcher detaches, clears the field, bumps the static count and calls nextQuestion
 * again. Subtractions are capped by the running total, so the total never goes below zero.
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

public class casual_add_minus_2 extends AppCompatActivity {

    /**
     * Static, so the solved count is shared by every instance of this screen and outlives each
     * one; the Yes button and a recreation set it back to zero.
     */
    public static int count = 0;
    public Chronometer simpleChronometer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_2);
        // Recreated, after a rotation say, this screen starts a new drill, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);
        simpleChronometer.start();
        ((EditText) findViewById(R.id.editTextNumber)).requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();
    }

    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can't be dismissed by tapping outside it or by pressing back, so the drill
        // waits until Yes or No is chosen.
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stopping the timer and zeroing the shared count before finish() leaves no drill
                // state for the next visit.
                simpleChronometer.stop();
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

    public void nextQuestion() {
        int intNumber1 = new Random().nextInt(9) + 1;
        int intNumber2;
        if (new Random().nextInt(2) + 1 == 1) {
            intNumber2 = new Random().nextInt(9) + 1;
        } else {
            // Gives -intNumber1..-1; with intNumber1 = 4 it is -4..-1, so the total after two
            // terms is 0..3, and the bound is at least 1.
            intNumber2 = new Random().nextInt(intNumber1) - intNumber1;
        }
        int intNumber3 = new Random().nextInt(9) + 1;
        int intNumber4;
        if (new Random().nextInt(2) + 1 == 1) {
            intNumber4 = new Random().nextInt(9) + 1;
        } else {
            // The total of the first three terms is at least 1, since the first two sum to 0 or
            // more and intNumber3 is 1..9.
            int intPreviousSum = intNumber1 + intNumber2 + intNumber3;
            // Below 9 the subtraction is capped by the total: a total of 5 gives nextInt(5) - 5,
            // which is -5..-1. From 9 up any single digit fits, so the term is -9..-1.
            if (intPreviousSum < 9) {
                intNumber4 = new Random().nextInt(intPreviousSum) - intPreviousSum;
            } else {
                intNumber4 = new Random().nextInt(9) - 9;
            }
        }
        // The last term is positive, so the answer is always at least 1.
        int intNumber5 = new Random().nextInt(9) + 1;

        TextView textView = (TextView) findViewById(R.id.textView);
        String strNumber1 = Integer.toString(intNumber1);
        String strNumber2 = Integer.toString(intNumber2);
        String strNumber3 = Integer.toString(intNumber3);
        String strNumber4 = Integer.toString(intNumber4);
        String strNumber5 = Integer.toString(intNumber5);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        TextView textView4 = (TextView) findViewById(R.id.textView4);
        TextView textView5 = (TextView) findViewById(R.id.textView5);
        TextView countView = (TextView) findViewById(R.id.counter);
        textView.setText(strNumber1);
        textView2.setText(strNumber2);
        textView3.setText(strNumber3);
        textView4.setText(strNumber4);
        textView5.setText(strNumber5);

        // The answer is the exact decimal text of the sum, kept in a one-element array so the
        // watcher can clear it; a leading zero or a plus sign in the input does not match.
        final String[] ansString = {Integer.toString(intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5)};
        final EditText editText = (EditText) findViewById(R.id.editTextNumber);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s){
                if(s.toString().equals(ansString[0])) {
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    // Clearing follows removal, so this edit does not reach this watcher, and it
                    // precedes nextQuestion, so the next watcher is attached to an empty field.
                    editText.setText("");
                    count++;
                    String strCount = Integer.toString(count);
                    countView.setText(strCount);
                    // Nulling retires this watcher, which is already detached; equals(null) is
                    // false, so later questions are judged only by the newest watcher.
                    ansString[0] = null;
                    nextQuestion();
                }

            }
        });
    }

}
