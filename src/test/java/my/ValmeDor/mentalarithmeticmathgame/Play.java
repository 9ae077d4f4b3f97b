/*
 * Gives the tests a player's view of the app. answer recomputes the expected result from the term
 * views, type enters text in the answer box, and idle and wait drive the Robolectric main looper
 * so posted work and chronometer ticks run. The dialog, started, click and image helpers read what
 * each step produced. level and resetCount reach activity classes by name and reach their static
 * count by reflection.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: plays the game as a person would, reading what the screen shows. */
final class Play {
    /**
     * Up to ten term views; a layout may have fewer, and answer skips any id it cannot find.
     */
    private static final int[] TERMS = {R.id.textView, R.id.textView2, R.id.textView3, R.id.textView4,
            R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10};

    private Play() {
    }

    /**
     * Starts the activity. Robolectric leaves its window GONE, and a Chronometer only ticks in a
     * visible window, so the chronometer is told its window shows, as a device does.
     */
    static <T extends Activity> T start(Class<T> type) {
        // setup runs the activity through create, start and resume and makes it visible.
        T a = Robolectric.buildActivity(type).setup().get();
        View clock = a.findViewById(R.id.simpleChronometer);
        if (clock != null) {
            clock.dispatchWindowVisibilityChanged(View.VISIBLE);
        }
        // Runs pending main-looper tasks so the screen already shows the first question when this
        // returns.
        idle();
        return a;
    }

    /** The answer to the question on screen: the sum of the shown terms, or the one expression. */
    static String answer(Activity a) {
        long sum = 0;
        for (int id : TERMS) {
            TextView term = a.findViewById(id);
            if (term == null) {
                continue;
            }
            // Each term is a number, optionally followed by operator and number pairs evaluated
            // left to right: "12 x 3 / 4" gives 36 and then 9. The terms are then summed, so a
            // term shown as "-5" subtracts.
            String[] tokens = term.getText().toString().trim().split("\\s+");
            long value = Long.parseLong(tokens[0]);
            // Odd tokens are operators and even tokens are numbers; only "x" and "/" are accepted
            // inside a term.
            for (int i = 1; i < tokens.length; i += 2) {
                long next = Long.parseLong(tokens[i + 1]);
                if (tokens[i].equals("x")) {
                    value *= next;
                } else if (tokens[i].equals("/")) {
                    // A division with a remainder fails the test rather than truncating, e.g. "7 /
                    // 2".
                    if (value % next != 0) {
                        throw new AssertionError("inexact division in " + term.getText());
                    }
                    value /= next;
                } else {
                    throw new AssertionError("unknown operator in " + term.getText());
                }
            }
            sum += value;
        }
        return Long.toString(sum);
    }

    /**
     * Only sets the box's text; no key or button press is simulated.
     */
    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.editTextNumber)).setText(text);
    }

    static void answerRight(Activity a, int times) {
        for (int i = 0; i < times; i++) {
            // The answer is read again each time because a right answer brings a new question.
            type(a, answer(a));
        }
        idle();
    }

    static String counter(Activity a) {
        return ((TextView) a.findViewById(R.id.counter)).getText().toString();
    }

    static void idle() {
        // idle runs only the tasks already due; wait advances the clock by the given time and runs
        // whatever falls due on the way, such as star limits or a 60-second timer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static AlertDialog dialog() {
        // Returns the latest dialog from anywhere in the test, not just from one activity, or null
        // if none has been built.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    static void press(AlertDialog dialog, int which) {
        // getButton only returns the buttons once the dialog has been shown.
        dialog.getButton(which).performClick();
        idle();
    }

    static void ok(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** The activity class that `from` started last, or null. */
    static Class<?> started(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so a later call gives the next
        // start or null; click and the tests rely on that.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Class<?> click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return started(a);
    }

    /** Views bound with android:onClick (the two mode images), in layout order. */
    static List<ImageView> clickableImages(View v, List<ImageView> found) {
        // hasOnClickListeners selects images that have a click handler; other clickable views are
        // not collected.
        if (v instanceof ImageView && v.hasOnClickListeners()) {
            found.add((ImageView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickableImages(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    static List<ImageView> clickableImages(Activity a) {
        return clickableImages(a.getWindow().getDecorView(), new ArrayList<>());
    }

    static int drawableRes(ImageView view) {
        // The resource id the drawable was loaded from, which the tests compare with
        // R.drawable.star.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void setFlag(String file, String key) {
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).commit();
    }

    static Class<?> level(String name) {
        try {
            // Level names are relative to this test's own package.
            return Class.forName(Play.class.getPackage().getName() + "." + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Levels keep their count in a static field; a round left midway must not leak into the next test. */
    static void resetCount(Class<?> level) {
        try {
            // getField only finds a public field; null is the receiver because count is static.
            level.getField("count").setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
