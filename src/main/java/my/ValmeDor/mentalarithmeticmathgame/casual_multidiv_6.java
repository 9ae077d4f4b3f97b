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
 * Casual level: a product of three factors from 2 to 9 divided by two of them, the same question
 * as normal_multidiv_6.
 */
public class casual_multidiv_6 extends AppCompatActivity {
    public Chronometer simpleChronometer;
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_multidiv_6);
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
        Random random = new Random();
        // nextInt(8) + 2 gives 2 to 9 inclusive.
        int num1 = random.nextInt(8) + 2;
        Random random2 = new Random();
        int num2 = random2.nextInt(8) + 2;
        Random random3 = new Random();
        int num3 = random3.nextInt(8) + 2;
        int total = num1 * num2 * num3;

        //Find TextView
        final TextView textView = findViewById(R.id.textView);


        //Store Values into TextView
        // Dividing the product by num3 and then num2 always leaves num1 exactly. With 4, 3, 5 the
        // text is "60 / 5 / 3" and the answer is 4.
        textView.setText(total + " / " + num3 + " / " + num2);

        final String[] answerA = {Integer.toString(num1)};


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
