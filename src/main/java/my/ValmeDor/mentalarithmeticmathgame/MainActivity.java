/*
 * Shows the main menu layout and wires its three buttons, each opening one mode's page in a new
 * activity started for a result with request code 0.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main menu: each button opens the page of one mode.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look up the buttons in this layout
        // and would get null without it.
        setContentView(R.layout.activity_main);
        findViewById(R.id.casual).setOnClickListener(view -> {
            startActivityForResult(new Intent(
                    view.getContext(),
                    level_type_page_casual.class), 0);
        });
        // Same pattern as the casual button, for the normal mode page.
        findViewById(R.id.normal).setOnClickListener(view -> {
            startActivityForResult(new Intent(
                    view.getContext(),
                    level_type_page_normal.class), 0);
        });
        findViewById(R.id.timer).setOnClickListener(view -> {
            startActivityForResult(new Intent(
                    view.getContext(),
                    level_type_page_timer.class), 0);
        });
    }
}
