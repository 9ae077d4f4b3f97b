/*
 * Plays each of the 20 timer levels with Robolectric. The constructor maps the level to its list
 * page and to the preference file that keeps its best score as a string under "total" plus the
 * file number. play stores a best score, starts the level, checks the best it shows and gives some
 * right answers. The tests cover a time-out that saves a higher best, a higher stored best that is
 * kept, recreation, destruction before time-out, and the exit dialog.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Plays each of the 20 timer levels: as many right answers as fit in 60 seconds. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TimerLevelTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}{1}")
    public static Collection<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        for (int n = 1; n <= 10; n++) {
            levels.add(new Object[]{"timer_add_minus_", n});
            levels.add(new Object[]{"timer_multidiv_", n});
        }
        return levels;
    }

    private final int n;
    private final Class<? extends Activity> level;
    private final Class<? extends Activity> list;
    private final String key;
    private final SharedPreferences best;

    public TimerLevelTest(String prefix, int n) {
        this.n = n;
        this.level = Play.level(prefix + n).asSubclass(Activity.class);
        boolean addMinus = prefix.contains("add");
        this.list = addMinus ? level_page_timer_addminus.class : level_page_timer_multidiv.class;
        // Example: timer_multidiv_4 uses file 94 and key "total94"; add/minus level 4 uses file
        // 84.
        int file = (addMinus ? 80 : 90) + n;
        this.key = "total" + file;
        this.best = RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs" + file, Context.MODE_PRIVATE);
    }

    @Before
    public void resetCount() {
        Play.resetCount(level);
    }

    private Activity play(String storedBest, int right) {
        // The best score is stored as a string, which the level shows after "Best: ".
        best.edit().putString(key, storedBest).commit();
        Activity a = Play.start(level);
        assertEquals("Best: " + storedBest, ((TextView) a.findViewById(R.id.best)).getText().toString());
        Play.answerRight(a, right);
        return a;
    }

    @Test
    public void countsRightAnswersAndSavesAHigherBestWhenTimeRunsOut() {
        Activity a = play("1", 3);
        // A wrong answer after three right ones must leave the counter at 3.
        Play.type(a, Long.toString(Long.parseLong(Play.answer(a)) + 1));
        assertEquals("3", Play.counter(a));
        // After 9.5 of 60 seconds the timer must read 50 seconds left.
        Play.wait(Duration.ofMillis(9500));
        assertEquals("Time left:50", ((TextView) a.findViewById(R.id.timer)).getText().toString());

        // 9.5 + 51.5 = 61 seconds in all, just past the 60-second round.
        Play.wait(Duration.ofMillis(51500));
        AlertDialog timesUp = Play.dialog();
        assertTrue(Play.message(timesUp), Play.message(timesUp).contains("completed 3 questions"));
        // 3 beats the stored 1, and it is saved before OK is pressed.
        assertEquals("3", best.getString(key, null));
        Play.ok(timesUp);
        assertEquals(list, Play.started(a));
        assertTrue(a.isFinishing());
        // The list page must show the new best, read through TimerModeTest.best.
        assertEquals("Best: 3", TimerModeTest.best(Play.start(list), n));
    }

    @Test
    public void keepsAHigherSavedBest() {
        Activity a = play("99", 2);
        // 2 is below the stored 99, so the stored best must stay.
        Play.wait(Duration.ofSeconds(61));
        assertTrue(Play.message(Play.dialog()).contains("completed 2 questions"));
        assertEquals("99", best.getString(key, null));
    }

    @Test
    public void recreatedRoundCountsFromZero() {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(level).setup();
        Play.answerRight(c.get(), 3);
        c.recreate();
        Play.answerRight(c.get(), 1);
        assertEquals("1", Play.counter(c.get()));
    }

    @Test
    public void destroyedRoundNeitherSavesNorShowsTimesUp() {
        best.edit().putString(key, "0").commit();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(level).setup();
        Play.answerRight(c.get(), 2);
        // Destroying the activity before 60 seconds must stop the round: no dialog appears and the
        // best stays "0" despite two right answers.
        c.pause().stop().destroy();
        Play.wait(Duration.ofSeconds(61));
        assertNull(Play.dialog());
        assertEquals("0", best.getString(key, null));
    }

    @Test
    public void backAsksToExitAndYesCancelsTheRound() throws Exception {
        Activity a = play("1", 2);
        a.onBackPressed();
        AlertDialog exit = Play.dialog();
        assertEquals("Do you want to Exit?", Play.message(exit));
        Play.press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        exit = Play.dialog();
        Play.ok(exit);
        assertTrue(a.isFinishing());
        assertEquals(0, level.getField("count").getInt(null));

        Play.wait(Duration.ofSeconds(61));
        // The latest dialog is still the exit dialog, so no time-out dialog followed, and the
        // stored "1" is untouched.
        assertSame(exit, Play.dialog());
        assertEquals("1", best.getString(key, null));
    }
}
