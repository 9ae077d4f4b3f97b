/*
 * Runs an endless ten-term addition and subtraction drill with a running timer and a solved
 * counter. onCreate starts the chronometer, keeps the keyboard up and calls nextQuestion.
 * nextQuestion draws ten terms, writes them into ten text views and attaches a watcher to the
 * answer field. When the typed text equals the sum, that watcher detaches, clears the field, bumps
 * the static count and calls nextQuestion again. Terms alternate between a signed two- or
 * three-digit term and a positive term of the other width. Each negative term is bounded by the
 * running total, so the total never drops below zero.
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
 * One screen instance holds one live question at a time, while the timer and the static count
 * carry across questions.
 */
public class casual_add_minus_10 extends AppCompatActivity {

    /**
     * This static counter is shared by all instances of this activity. It is reset to zero when
     * the player confirms exit or the activity is recreated.
     */
    public static int count = 0;
    /**
     * Started once in onCreate and stopped only by the Yes button, so it times the whole drill
     * rather than one question.
     */
    public Chronometer simpleChronometer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_10);
        // Recreated, after a rotation say, this screen starts a new drill, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        simpleChronometer = (Chronometer) findViewById(R.id.simpleChronometer);
        simpleChronometer.start();
        ((EditText) findViewById(R.id.editTextNumber)).requestFocus();
        // Keeps the soft keyboard showing, since every answer is typed into the field that was
        // just focused.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The first question is drawn only after setContentView, because nextQuestion looks its
        // views up by id.
        nextQuestion();
    }

    /**
     * Replaces the default back action with a confirmation; with setCancelable(false) the dialog
     * closes only through Yes or No.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                simpleChronometer.stop();
                count = 0;
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No only closes the dialog, so the timer and the current question keep running.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void nextQuestion() {

        // The first term is always 100..999 and never negative, so the running total starts at 100
        // or more.
        int intNumber1 = new Random().nextInt(900) + 100;

        // Two independent coin flips pick the second term's sign (1 plus, 2 minus) and width (1
        // two digits, 2 three digits); the four ifs below are exclusive, so exactly one of them
        // assigns intNumber2.
        int int1Sign1Type = new Random().nextInt(2) + 1;
        int int2Minus1Digit = new Random().nextInt(2) + 1;

        int intNumber2 = 0;
        if (int1Sign1Type == 1 && int2Minus1Digit == 1) {
            intNumber2 = new Random().nextInt(90) + 10;
        }
        if (int1Sign1Type == 1 && int2Minus1Digit == 2) {
            intNumber2 = new Random().nextInt(900) + 100;
        }
        if (int1Sign1Type == 2 && int2Minus1Digit == 1) {
            // nextInt(90) - 99 gives -99..-10, and since the first term is at least 100 the total
            // stays at least 1.
            intNumber2 = new Random().nextInt(90) - 99;
        }
        if (int1Sign1Type == 2 && int2Minus1Digit == 2) {
            // Gives -intNumber1..-100, and the bound intNumber1 - 99 is at least 1, so nextInt
            // never gets zero; for a first term of 100 the only value is -100, leaving a total of
            // 0.
            intNumber2 = new Random().nextInt(intNumber1 - 99) - intNumber1;
        }


        // A positive term with the other digit count follows each signed term
        int intNumber3;
        // The range -99..99 covers both two-digit signs, and this positive term, at least 10,
        // lifts any total of 0 to at least 10 before the next subtraction.
        if (intNumber2 < 100 && intNumber2 > -100) {
            intNumber3 = new Random().nextInt(900) + 100;
        } else {
            intNumber3 = new Random().nextInt(90) + 10;
        }

        int int4SignType = new Random().nextInt(2) + 1;
        int int4DigitType = new Random().nextInt(2) + 1;

        int intNumber4 = 0;
        if (int4SignType == 1 && int4DigitType == 1) {
            intNumber4 = new Random().nextInt(90) + 10;
        }
        if (int4SignType == 1 && int4DigitType == 2) {
            intNumber4 = new Random().nextInt(900) + 100;
        }
        if (int4SignType == 2 && int4DigitType == 1) {
            // The total after three terms is at least 10, because the first two sum to 0 or more
            // and intNumber3 is at least 10.
            int intNumber3sum = intNumber1 + intNumber2 + intNumber3;
            if (intNumber3sum > 99) {
                // With a total above 99, any two-digit subtraction, at most 99, leaves the total
                // at 1 or more.
                intNumber4 = new Random().nextInt(90) - 99;
            } else {
                // Otherwise the total is 10..99 and the term runs from -total to -10; a total of
                // 40 gives nextInt(31) - 40, which is -40..-10, and the bound total - 9 is at
                // least 1.
                intNumber4 = new Random().nextInt(intNumber3sum - 9) - intNumber3sum;
            }
        }
        if (int4SignType == 2 && int4DigitType == 2) {
            int intNumber3sum = intNumber1 + intNumber2 + intNumber3;
            // Above 999, any three-digit subtraction keeps the total positive. Above 99 the term
            // runs from -sum to -100; for example, a sum of 250 gives nextInt(151) - 250, which is
            // -250..-100. At 99 or less no three-digit term fits, so it falls back to -sum..-10.
            if (intNumber3sum > 999) {
                intNumber4 = new Random().nextInt(900) - 999;
            } else if (intNumber3sum > 99) {
                intNumber4 = new Random().nextInt(intNumber3sum - 99) - intNumber3sum;
            } else {
                intNumber4 = new Random().nextInt(intNumber3sum - 9) - intNumber3sum;
            }
        }


        int intNumber5;
        // A negative term from the fallback for a total of 99 or less is at most two digits wide,
        // so it is followed here by a term of 100..999.
        if (intNumber4 < 100 && intNumber4 > -100) {
            intNumber5 = new Random().nextInt(900) + 100;
        } else {
            intNumber5 = new Random().nextInt(90) + 10;
        }

        // Terms 6, 8 and 10 repeat the pattern of term 4, each bounded by the total of all terms
        // before it, so the total is non-negative after every step.
        int int6SignType = new Random().nextInt(2) + 1;
        int int6DigitType = new Random().nextInt(2) + 1;

        int intNumber6 = 0;
        if (int6SignType == 1 && int6DigitType == 1) {
            intNumber6 = new Random().nextInt(90) + 10;
        }
        if (int6SignType == 1 && int6DigitType == 2) {
            intNumber6 = new Random().nextInt(900) + 100;
        }
        if (int6SignType == 2 && int6DigitType == 1) {
            // The five-term total is again at least 10, since the total after term 4 is 0 or more
            // and intNumber5 is at least 10.
            int intNumber5sum = intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5;
            if (intNumber5sum > 99) {
                intNumber6 = new Random().nextInt(90) - 99;
            } else {
                intNumber6 = new Random().nextInt(intNumber5sum - 9) - intNumber5sum;
            }
        }
        if (int6SignType == 2 && int6DigitType == 2) {
            int intNumber5sum = intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5;
            if (intNumber5sum > 999) {
                intNumber6 = new Random().nextInt(900) - 999;
            } else if (intNumber5sum > 99) {
                intNumber6 = new Random().nextInt(intNumber5sum - 99) - intNumber5sum;
            } else {
                intNumber6 = new Random().nextInt(intNumber5sum - 9) - intNumber5sum;
            }
        }


        int intNumber7;
        if (intNumber6 < 100 && intNumber6 > -100) {
            intNumber7 = new Random().nextInt(900) + 100;
        } else {
            intNumber7 = new Random().nextInt(90) + 10;
        }

        int int8SignType = new Random().nextInt(2) + 1;
        int int8DigitType = new Random().nextInt(2) + 1;

        int intNumber8 = 0;
        if (int8SignType == 1 && int8DigitType == 1) {
            intNumber8 = new Random().nextInt(90) + 10;
        }
        if (int8SignType == 1 && int8DigitType == 2) {
            intNumber8 = new Random().nextInt(900) + 100;
        }
        if (int8SignType == 2 && int8DigitType == 1) {
            int intNumber7sum = intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5 + intNumber6 + intNumber7;
            if (intNumber7sum > 99) {
                intNumber8 = new Random().nextInt(90) - 99;
            } else {
                intNumber8 = new Random().nextInt(intNumber7sum - 9) - intNumber7sum;
            }
        }
        if (int8SignType == 2 && int8DigitType == 2) {
            int intNumber7sum = intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5 + intNumber6 + intNumber7;
            if (intNumber7sum > 999) {
                intNumber8 = new Random().nextInt(900) - 999;
            } else if (intNumber7sum > 99) {
                intNumber8 = new Random().nextInt(intNumber7sum - 99) - intNumber7sum;
            } else {
                intNumber8 = new Random().nextInt(intNumber7sum - 9) - intNumber7sum;
            }
        }


        int intNumber9;
        if (intNumber8 < 100 && intNumber8 > -100) {
            intNumber9 = new Random().nextInt(900) + 100;
        } else {
            intNumber9 = new Random().nextInt(90) + 10;
        }

        int int10SignType = new Random().nextInt(2) + 1;
        int int10DigitType = new Random().nextInt(2) + 1;

        int intNumber10 = 0;
        if (int10SignType == 1 && int10DigitType == 1) {
            intNumber10 = new Random().nextInt(90) + 10;
        }
        if (int10SignType == 1 && int10DigitType == 2) {
            // Same 100..999 range as the other three-digit branches, written with the offset
            // first.
            intNumber10 = 100 + new Random().nextInt(900);
        }
        if (int10SignType == 2 && int10DigitType == 1) {
            int intNumber9sum = intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5 + intNumber6 + intNumber7 + intNumber8 + intNumber9;
            if (intNumber9sum > 99) {
                intNumber10 = new Random().nextInt(90) - 99;
            } else {
                intNumber10 = new Random().nextInt(intNumber9sum - 9) - intNumber9sum;
            }
        }
        if (int10SignType == 2 && int10DigitType == 2) {
            // The total of the nine earlier terms; the answer is this plus intNumber10, so it
            // comes out as exactly 0 when the term equals -intNumber9sum.
            int intNumber9sum = intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5 + intNumber6 + intNumber7 + intNumber8 + intNumber9;
            if (intNumber9sum > 999) {
                intNumber10 = new Random().nextInt(900) - 999;
            } else if (intNumber9sum > 99) {
                intNumber10 = new Random().nextInt(intNumber9sum - 99) - intNumber9sum;
            } else {
                intNumber10 = new Random().nextInt(intNumber9sum - 9) - intNumber9sum;
            }
        }


        // Each term shows in its own view as a signed number; Integer.toString gives negative
        // terms their minus sign, and positive terms show none.
        TextView textView = (TextView) findViewById(R.id.textView);
        String question1String = Integer.toString(intNumber1);
        String question2String = Integer.toString(intNumber2);
        String question3String = Integer.toString(intNumber3);
        String question4String = Integer.toString(intNumber4);
        String question5String = Integer.toString(intNumber5);
        String question6String = Integer.toString(intNumber6);
        String question7String = Integer.toString(intNumber7);
        String question8String = Integer.toString(intNumber8);
        String question9String = Integer.toString(intNumber9);
        String question10String = Integer.toString(intNumber10);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        TextView textView4 = (TextView) findViewById(R.id.textView4);
        TextView textView5 = (TextView) findViewById(R.id.textView5);
        TextView textView6 = (TextView) findViewById(R.id.textView6);
        TextView textView7 = (TextView) findViewById(R.id.textView7);
        TextView textView8 = (TextView) findViewById(R.id.textView8);
        TextView textView9 = (TextView) findViewById(R.id.textView9);
        TextView textView10 = (TextView) findViewById(R.id.textView10);
        TextView countView = (TextView) findViewById(R.id.counter);
        textView.setText(question1String);
        textView2.setText(question2String);
        textView3.setText(question3String);
        textView4.setText(question4String);
        textView5.setText(question5String);
        textView6.setText(question6String);
        textView7.setText(question7String);
        textView8.setText(question8String);
        textView9.setText(question9String);
        textView10.setText(question10String);


        // The expected answer is the exact decimal text of the sum, held in a one-element array so
        // the anonymous watcher can read it and clear it; input with a leading zero or a plus sign
        // does not match.
        final String[] ansString = {Integer.toString(intNumber1 + intNumber2 + intNumber3 + intNumber4 + intNumber5 + intNumber6 + intNumber7 + intNumber8 + intNumber9 + intNumber10)};
        final EditText editText = (EditText) findViewById(R.id.editTextNumber);
        // The new watcher reacts only to edits made after it is attached, so the clearing done by
        // the previous watcher does not reach it.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s){
                // Watchers from earlier questions left the field when they matched, and each
                // nulled its answer, so only the newest watcher advances.
                if(s.toString().equals(ansString[0])){
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    // This runs after removal, so the clearing edit does not call back into this
                    // watcher, and before nextQuestion, so the new question starts with an empty
                    // field.
                    editText.setText("");
                    count++;
                    String strCount = Integer.toString(count);
                    // countView is the view looked up in the same nextQuestion call; it shows the
                    // static count, which survives from one question to the next.
                    countView.setText(strCount);
                    ansString[0] = null;
                    nextQuestion();
                }

            }
        });
    }
}
