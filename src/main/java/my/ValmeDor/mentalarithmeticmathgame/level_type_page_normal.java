/*
 * Lets the player choose between the add/minus and multiply/divide normal level lists. onCreate
 * attaches listeners to the addminus and multidiv views, and img1 and img2 open the same two
 * screens for whatever view is passed to them.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class level_type_page_normal extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_type_page_normal);
        findViewById(R.id.addminus).setOnClickListener(view -> {
            startActivityForResult(new Intent(
                    view.getContext(),
                    level_page_normal_addminus.class), 0);
        });
        findViewById(R.id.multidiv).setOnClickListener(view -> {
            startActivityForResult(new Intent(
                    view.getContext(),
                    level_page_normal_multidiv.class), 0);
        });
    }

    @Override
    public void onBackPressed(){
        // Starts MainActivity without calling super or finish, so the default back handling does
        // not run and this activity is not closed here.
        startActivityForResult(new Intent(
                this,
                MainActivity.class), 0);
    }

    /**
     * The public void method taking a View matches the signature that XML onClick handlers use. It
     * opens the same screen as the addminus listener.
     */
    public void img1 (View view){
        Intent intent = new Intent(view.getContext(), level_page_normal_addminus.class);
        startActivityForResult(intent, 0);
    }

    public void img2 (View view){
        Intent intent = new Intent(view.getContext(), level_page_normal_multidiv.class);
        startActivityForResult(intent, 0);
    }
}
