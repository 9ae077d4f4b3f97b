/*
 * Runs three Robolectric tests against every casual drill activity, with one parameter set per
 * level class name. The Play helper reads each question off the screen and types the answers. The
 * constructor resolves the level class by name, and resetCount zeroes that class's static count
 * before every test. Without that reset, a round left running by an earlier test would change the
 * counter text these tests expect.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Plays each of the 20 casual levels: an endless drill that counts right answers. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CasualLevelTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        // Ten add/minus names and ten multiply/divide names, interleaved, give 20 parameter sets;
        // "{0}" names each run after its class.
        for (int n = 1; n <= 10; n++) {
            levels.add(new Object[]{"casual_add_minus_" + n});
            levels.add(new Object[]{"casual_multidiv_" + n});
        }
        return levels;
    }

    private final Class<? extends Activity> level;

    public CasualLevelTest(String name) {
        this.level = Play.level(name).asSubclass(Activity.class);
    }

    @Before
    public void resetCount() {
        Play.resetCount(level);
    }

    @Test
    public void countsRightAnswersInARowAndNotAWrongOne() {
        Activity a = Play.start(level);
        Play.answerRight(a, 12);
        assertEquals("12", Play.counter(a));
        String question = Play.answer(a);
        // The right answer plus one is always wrong, e.g. "17" is typed as "18"; both the counter
        // and the question must stay as they were.
        Play.type(a, Long.toString(Long.parseLong(question) + 1));
        assertEquals("12", Play.counter(a));
        assertEquals(question, Play.answer(a));
    }

    @Test
    public void recreatedDrillCountsFromZero() {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(level).setup();
        Play.answerRight(c.get(), 3);
        // recreate rebuilds the activity; the counter reads "1" rather than "4" only if the new
        // instance starts counting over.
        c.recreate();
        Play.answerRight(c.get(), 1);
        assertEquals("1", Play.counter(c.get()));
    }

    @Test
    public void backAsksToExitAndYesResetsTheCountAndFinishes() throws Exception {
        Activity a = Play.start(level);
        Play.answerRight(a, 3);
        a.onBackPressed();
        AlertDialog exit = Play.dialog();
        assertEquals("Do you want to Exit?", Play.message(exit));
        Play.press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        Play.ok(Play.dialog());
        assertTrue(a.isFinishing());
        // Reads the static count field by reflection, with null as the receiver because the field
        // is static; "yes" must leave it at zero.
        assertEquals(0, level.getField("count").getInt(null));
    }
}
