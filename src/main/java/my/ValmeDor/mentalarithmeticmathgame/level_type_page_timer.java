/*
 * Offers the two timed level groups, addition and subtraction or multiplication and division, each
 * opened with request code 0 by a button or by img1 and img2, which open the same screens. Back
 * opens the main page without calling super, so this screen is not finished and stays beneath it.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class level_type_page_timer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_type_page_timer);
        ((Button) findViewById(R.id.addminus)).setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), level_page_timer_addminus.class),0));
        ((Button) findViewById(R.id.multidiv)).setOnClickListener(view -> startActivityForResult(new Intent(view.getContext(), level_page_timer_multidiv.class),0));
}

    public void img1(View v){
        startActivityForResult(new Intent(v.getContext(), level_page_timer_addminus.class),0);
    }


    public void img2(View v){
        startActivityForResult(new Intent(v.getContext(), level_page_timer_multidiv.class),0);
    }

    @Override
    public void onBackPressed()
    {
        //go back to main page
        startActivityForResult(new Intent(this, MainActivity.class),0);
    }
}
