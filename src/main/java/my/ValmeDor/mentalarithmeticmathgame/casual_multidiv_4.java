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
 * Casual level: one division of a two-digit answer times a one-digit divisor, the same question
 * as normal_multidiv_4.
 */
public class casual_multidiv_4 extends AppCompatActivity {
    public Chronometer simpleChronometer;
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_multidiv_4);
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
        // n1 is in 10..99 and n2 in 2..9. The question shows n1*n2 / n2, so the answer is always
        // the whole number n1. For example, 37 and 6 give "222 / 6" with answer "37".
        Random rand1 = new Random();
        int n1 = rand1.nextInt(90)+10;

        Random rand2 = new Random();
        int n2 = rand2.nextInt(8)+2;

        //Find TextView
        final TextView textView = findViewById(R.id.textView);


        //Store Values into TextView
        textView.setText(n1*n2+" / "+n2);

        final String[] answerA = {Integer.toString(n1)};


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
                if(s.toString().equals(answer)){
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    // Clearing runs afterTextChanged again with "", which never equals an integer
                    // string.
                    editText.setText("");

                    count++;
                    String c = Integer.toString(count);
                    counter.setText(c);
                    // Every call adds another watcher; nulling the answer keeps this old one from
                    // matching again.
                    answerA[0] = null;

                    nextQuestion();


                }

            }
        };
        ((EditText)findViewById(R.id.editTextNumber)).addTextChangedListener(textWatcher);
    }
}
