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
 * Casual level: ten two-digit numbers, where every even-placed one is added or subtracted and the
 * rest are added. Subtractions never take the running total below zero.
 */
public class casual_add_minus_9 extends AppCompatActivity {
    public Chronometer simpleChronometer;
    /**
     * Static, so the score outlives this screen in the same process; the exit dialog's Yes resets
     * it, and so does a recreation.
     */
    public static int count ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casual_add_minus_9);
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

    /**
     * Every term is at most 99, so the answer lies in 0..990 (ten plus terms of 99).
     */
    public void nextQuestion(){



        //Problem
        int a = new Random().nextInt(90)+10;

        int am1;
        // s1 picks the sign (1 plus, 2 minus); either way am1 has two digits.
        int s1 = new Random().nextInt(2)+1;

        if(s1==1){
            am1 = new Random().nextInt(90)+10;
        }else{
            // Range -a..-10; a is at least 10, so the bound a-9 is positive. e.g. a=25 gives
            // -25..-10.
            am1 = new Random().nextInt(a-9)-a;
        }


        int am2 = new Random().nextInt(90)+10;



        int am3;
        int s2 = new Random().nextInt(2)+1;

        if(s2==1){
            am3 = new Random().nextInt(90)+10;
        }else{
            // The total after am1 is at least 0 and am2 at least 10, so bd is at least 10 and
            // nextInt(bd-9) gets a positive bound.
            int bd = a + am1 + am2;

            if(bd>99){
                // Gives -99..-10, leaving at least 1 since bd is at least 100.
                am3 = new Random().nextInt(90)-99;
            }else{
                // e.g. bd=40 gives nextInt(31)-40, so -40..-10, leaving 0..30.
                am3 = new Random().nextInt(bd-9)-bd;
            }
        }


        int am4 = new Random().nextInt(90)+10;



        int am5;
        int s3 = new Random().nextInt(2)+1;

        if(s3==1){
            am5 = new Random().nextInt(90)+10;
        }else{
            // Same rule as for am3, on the total after am4, which is at least 10 because am4 is at
            // least 10.
            int bd = a + am1 + am2 + am3 + am4;

            if(bd>99){
                am5 = new Random().nextInt(90)-99;
            }else{
                am5 = new Random().nextInt(bd-9)-bd;
            }
        }


        int am6 = new Random().nextInt(90)+10;



        int am7;
        int s4 = new Random().nextInt(2)+1;

        if(s4==1){
            am7 = new Random().nextInt(90)+10;
        }else{
            int bd = a + am1 + am2 + am3 + am4 + am5 + am6;

            if(bd>99){
                am7 = new Random().nextInt(90)-99;
            }else{
                am7 = new Random().nextInt(bd-9)-bd;
            }
        }


        int am8 = new Random().nextInt(90)+10;



        int am9;
        int s5 = new Random().nextInt(2)+1;

        if(s5==1){
            am9 = new Random().nextInt(90)+10;
        }else{
            int bd = a + am1 + am2 + am3 + am4 + am5 + am6 + am7 + am8;

            if(bd>99){
                am9 = new Random().nextInt(90)-99;
            }else{
                am9 = new Random().nextInt(bd-9)-bd;
            }
        }



        //Find TextView
        final TextView textView = findViewById(R.id.textView);
        final TextView textView2 = findViewById(R.id.textView2);
        final TextView textView3 = findViewById(R.id.textView3);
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
                if(s.toString().equals(answer)){
                    // Removed once matched, so watchers do not pile up over an endless drill.
                    editText.removeTextChangedListener(this);
                    // Clearing runs afterTextChanged again with "", which never equals an integer
                    // string.
                    editText.setText("");

                    count++;
                    String c = Integer.toString(count);
                    counter.setText(c);
                    // Every call adds another watcher to the same field. Nulling the answer keeps
                    // this old one from matching again, since equals(null) is false.
                    answerA[0] = null;

                    nextQuestion();


                }

            }
        };
        ((EditText)findViewById(R.id.editTextNumber)).addTextChangedListener(textWatcher);
    }
}
