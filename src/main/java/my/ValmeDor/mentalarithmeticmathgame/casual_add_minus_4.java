/*
 * Runs an endless three-number drill with two-digit values. nextQuestion draws a start from 10 to
 * 99, a signed amount of one or two digits, and a positive third number whose digit count is the
 * other one. It shows them and waits for their sum to be typed. Each exact match raises the static
 * count, shows it and calls nextQuestion again, which attaches a fresh watcher. onCreate starts
 * the chronometer and the first question, and onBackPressed confirms the exit, stopping the timer
 * and zeroing count.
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

public class casual_add_minus_4 extends AppCompatActivity {
    public Chronometer simpleChronometer;
    /**
     * Static, so the score lasts as long as the process; it is zeroed on recreation and by the
     * exit dialog's Yes.
     */
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_4);
        // Recreated, after a rotation say, this screen starts a new drill, and so does count.
        if (savedInstanceState != null) {
            count = 0;
        }

        simpleChronometer = findViewById(R.id.simpleChronometer);
        simpleChronometer.start();

        EditText editText = findViewById(R.id.editTextNumber);
        editText.requestFocus();

        // Keeps the soft keyboard showing, since answers are typed into the focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nextQuestion();
    }

    public void onBackPressed(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can't be dismissed by Back or an outside tap; only Yes or No closes it.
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
        int a = new Random().nextInt(90)+10;

        int am1;
        int s1 = new Random().nextInt(2)+1;
        // s1 picks the sign (1 add, 2 subtract) and dg1 the size (1 one digit, 2 two digits); the
        // four ifs below cover every pair, so the 0 placeholder is always replaced.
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
            // a-9 is at least 1, since a is at least 10. The draw runs from -a to -10, so a+am1
            // lies between 0 and a-10: a=25 gives nextInt(16)-25, from -25 to -10.
            am1 = new Random().nextInt(a-9)-a;
        }


        int am2;
        // The third number takes the other size: after a one-digit am1 it is 10 to 99, after a
        // two-digit one it is 1 to 9.
        if (am1<10 && am1>-10){
            am2 = new Random().nextInt(90)+10;
        }else {
            am2 = new Random().nextInt(9)+1;
        }



        //Find TextView
        final TextView textView = findViewById(R.id.textView);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);


        //Store Values into TextView
        textView.setText(Integer.toString(a));
        textView2.setText(Integer.toString(am1));
        textView3.setText(Integer.toString(am2));

        // The sum as decimal text, kept in a one-slot array so the watcher can read it and clear
        // it.
        final String[] answerA = {Integer.toString(a + am1 + am2)};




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
                // Only an exact text match advances; the watcher removes itself first, so clearing
                // the field doesn't come back into it.
                if(s.toString().equals(answer)){
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    editText.setText("");

                    count++;
                    String c = Integer.toString(count);
                    counter.setText(c);
                    // Drops the stored answer so this watcher can't match again before
                    // nextQuestion adds the next one.
                    answerA[0] = null;

                    nextQuestion();


                }

            }
        };
        ((EditText)findViewById(R.id.editTextNumber)).addTextChangedListener(textWatcher);
    }
}
