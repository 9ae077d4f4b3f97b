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
 * One drill of three single-digit terms. A new question appears as soon as the typed text equals
 * the total, with no submit step.
 */
public class casual_add_minus_1 extends AppCompatActivity {

    /**
     * This is static, so the solved count outlives this activity instance. The Yes button of the
     * exit dialog resets it, and so does a recreation.
     */
    public static int count = 0;
    public Chronometer simpleChronometer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_1);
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
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void nextQuestion() {
        int intNumber1 = new Random().nextInt(9) + 1;
        int intSignType = new Random().nextInt(2) + 1;
        int intNumber2;
        if (intSignType == 1) {
            intNumber2 = new Random().nextInt(9) + 1;
        } else {
            // nextInt(intNumber1) - intNumber1 gives -intNumber1..-1. For example, 5 gives -5..-1,
            // so the first two terms never sum below zero.
            intNumber2 = new Random().nextInt(intNumber1) - intNumber1;
        }
        int intNumber3 = new Random().nextInt(9) + 1;

        TextView textView = (TextView) findViewById(R.id.textView);
        String strNumber1 = Integer.toString(intNumber1);
        String strNumber2 = Integer.toString(intNumber2);
        String strNumber3 = Integer.toString(intNumber3);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        TextView countView = (TextView) findViewById(R.id.counter);
        textView.setText(strNumber1);
        textView2.setText(strNumber2);
        textView3.setText(strNumber3);

        // The answer is held in a one-element array so the watcher can clear it. The typed text
        // must match the Integer.toString form exactly.
        final String[] ansString = {Integer.toString(intNumber1 + intNumber2 + intNumber3)};
        final EditText editText = (EditText) findViewById(R.id.editTextNumber);
        // Each question adds another watcher to the same field; each removes itself once matched.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s){
                // Earlier watchers were removed when they matched, and their answer was set to
                // null, so only the newest one can match.
                if(s.toString().equals(ansString[0])) {
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    // Clearing the field re-enters afterTextChanged with an empty string, which
                    // never equals a numeric total.
                    editText.setText("");
                    count++;
                    String strCount = Integer.toString(count);
                    countView.setText(strCount);
                    ansString[0] = null;
                    nextQuestion();
                }

            }
        });
    }

}
