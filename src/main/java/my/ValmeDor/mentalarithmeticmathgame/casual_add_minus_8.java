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
 * Casual level: five two-digit numbers, where the second and fourth are added or subtracted and
 * the rest are added. Subtractions never take the total below zero.
 */
public class casual_add_minus_8 extends AppCompatActivity {
    public Chronometer simpleChronometer;
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_8);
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
        int a = new Random().nextInt(90)+10;

        int am1;
        // s1 picks the sign (1 plus, 2 minus); either way am1 has two digits.
        int s1 = new Random().nextInt(2)+1;

        if(s1==1){
            am1 = new Random().nextInt(90)+10;
        }else{
            // Range -a..-10, e.g. a=25 gives -25..-10; a is at least 10, so the bound is positive.
            am1 = new Random().nextInt(a-9)-a;
        }


        int am2 = new Random().nextInt(90)+10;



        int am3;
        int s2 = new Random().nextInt(2)+1;

        if(s2==1){
            am3 = new Random().nextInt(90)+10;
        }else{
            // bd is the total before am3. a+am1 is at least 0 and am2 at least 10, so bd is at
            // least 10 and nextInt(bd-9) gets a positive bound.
            int bd = a + am1 + am2;

            if(bd<99){
                // e.g. bd=40 gives nextInt(31)-40, so -40..-10, leaving 0..30.
                am3 = new Random().nextInt(bd-9)-bd;
            }else{
                // Gives -99..-10, leaving at least 0 since bd is at least 99.
                am3 = new Random().nextInt(90)-99;
            }
        }


        // The total before am4 is at least 0, so the answer is at least 10.
        int am4 = new Random().nextInt(90)+10;



        //Find TextView
        final TextView textView = findViewById(R.id.textView);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
        final TextView textView5 = findViewById(R.id.textView4);
        final TextView textView6 = findViewById(R.id.textView5);


        //Store Values into TextView
        textView.setText(Integer.toString(a));
        textView2.setText(Integer.toString(am1));
        textView3.setText(Integer.toString(am2));
        textView5.setText(Integer.toString(am3));
        textView6.setText(Integer.toString(am4));

        final String[] answerA = {Integer.toString(a + am1 + am2 + am3 + am4)};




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
