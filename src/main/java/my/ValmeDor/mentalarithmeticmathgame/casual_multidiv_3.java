/*
 * Runs an endless drill in which each question multiplies a one-digit factor by a two-digit one,
 * with a timer and a score. onCreate starts the chronometer, focuses the input, keeps the keyboard
 * shown and asks the first question. nextQuestion picks the factors, shows them and registers a
 * TextWatcher bound to that question's answer. On an exact match the watcher detaches, clears the
 * field, bumps the static count and asks the next question. Back asks for confirmation, and Yes
 * stops the timer, zeroes count and finishes.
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

/**
 * Casual level: one multiplication of a one-digit by a two-digit number, in either order, the
 * same question as normal_multidiv_3.
 */
public class casual_multidiv_3 extends AppCompatActivity {
    public Chronometer simpleChronometer;
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_multidiv_3);
        // Recreated, after a rotation say, this screen starts a new drill, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.start();

        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();
    }

    public void onBackPressed(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

                dialog.cancel();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    public void nextQuestion(){


        //Problem
        final int firstString;
        final int secondString;
        Random randFirst = new Random();
        // 1 or 2, choosing which side of the "x" holds the two-digit number.
        int randFirstInt = randFirst.nextInt(2) + 1;

        if (randFirstInt == 1) {
            firstString = new Random().nextInt(8) + 2; // 2 to 9
        }
        else {
            firstString = new Random().nextInt(90) + 10; // 10 to 99
        }

        // The second factor takes the other size, so exactly one side has two digits and answers
        // run from 20 (2 x 10) to 891 (9 x 99). For example, a draw of 2, then 47 and 6, shows "47
        // x 6" with answer 282.
        if (firstString > 9){
            secondString = new Random().nextInt(8) + 2;
        }
        else {
            secondString = new Random().nextInt(90) + 10;
        }

        //Find TextView
        final TextView textView = findViewById(R.id.textView);


        //Store Values into TextView
        textView.setText(firstString + " x "+ secondString);

        // A one-element array so the anonymous watcher can set it to null after a match;
        // equals(null) is then false.
        final String[] answerA = {Integer.toString(firstString * secondString)};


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
                // Only the exact digits of the product match; "0282" or " 282" would not.
                if(s.toString().equals(answer)){
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    editText.setText("");

                    // Static, so each correct answer adds to the one score shared with any other
                    // instance of this screen, and the new value is shown at once.
                    count++;
                    String c = Integer.toString(count);
                    counter.setText(c);
                    answerA[0] = null;

                    // Builds the next question and attaches a fresh watcher with its own answer.
                    nextQuestion();


                }

            }
        };
        ((EditText)findViewById(R.id.editTextNumber)).addTextChangedListener(textWatcher);
    }
}
