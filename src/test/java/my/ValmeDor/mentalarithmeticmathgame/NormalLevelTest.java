/*
 * Plays each of the 20 normal levels with Robolectric. The constructor derives the level class,
 * its list page, the next level and the first shared-preference file number. startRound reads the
 * star time limits from the GET READY dialog and presses START. The tests finish rounds just under
 * each star limit, run past the slowest limit, recreate mid-round and back out. Time moves only
 * through Play.wait, which advances the main looper clock, so the chronometer and any posted
 * checks run in order.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ImageView;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Plays each of the 20 normal levels from START to its result, and to its time limit. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NormalLevelTest {
    /**
     * Matches text such as "Under 1min 30s - 1 star" or "Under 45s - 3 stars": group 1 is the
     * optional minutes, group 2 the seconds and group 3 the star count.
     */
    private static final Pattern TIER = Pattern.compile("Under (?:(\\d+)min\\s*)?(\\d+)s - (\\d) star");

    /**
     * "{0}{1}" joins prefix and number, so each run is named like its class, e.g.
     * normal_multidiv_7.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}{1}")
    public static Collection<Object[]> levels() {
        List<Object[]> levels = new ArrayList<>();
        for (int n = 1; n <= 10; n++) {
            levels.add(new Object[]{"normal_add_minus_", n});
            levels.add(new Object[]{"normal_multidiv_", n});
        }
        return levels;
    }

    private final int n;
    private final Class<? extends Activity> level;
    private final Class<? extends Activity> list;
    private final Class<?> next;
    /** Level n keeps its stars in files base+1..base+3 and its unlock flag in base+4. */
    private final int base;

    public NormalLevelTest(String prefix, int n) {
        this.n = n;
        this.level = Play.level(prefix + n).asSubclass(Activity.class);
        boolean addMinus = prefix.contains("add");
        this.list = addMinus ? level_page_normal_addminus.class : level_page_normal_multidiv.class;
        this.next = n < 10 ? Play.level(prefix + (n + 1)) : null;
        // Example: multiply/divide level 3 gives 40 + 4*2 = 48, so its stars sit in files 49 to 51
        // and its unlock flag in file 52.
        this.base = (addMinus ? 0 : 40) + 4 * (n - 1);
    }

    @Before
    public void resetCount() {
        Play.resetCount(level);
    }

    /** The GET READY dialog: its star limits in ms, index 1..3 for 1..3 stars; then START. */
    private long[] startRound(Activity a) {
        AlertDialog ready = Play.dialog();
        // Slot 0 stays unused so the star count can index the array directly.
        long[] limits = new long[4];
        Matcher m = TIER.matcher(Play.message(ready));
        while (m.find()) {
            long min = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            // Example: "Under 1min 30s - 1 star" stores (1*60 + 30) * 1000 = 90000 ms in
            // limits[1].
            limits[Integer.parseInt(m.group(3))] = (min * 60 + Long.parseLong(m.group(2))) * 1000;
        }
        // More stars must need a faster time, and all three tiers must have been found, since a
        // missing one would leave a zero.
        assertTrue(limits[1] > limits[2] && limits[2] > limits[3] && limits[3] > 0);
        Play.ok(ready);
        return limits;
    }

    @Test
    public void tenRightAnswersEarnStarsByTimeAndOpenTheNextLevel() {
        // Each pass aims at exactly `stars` stars, starting from a cleared record.
        for (int stars = 1; stars <= 3; stars++) {
            // Clears the level's three star files and its unlock file, so a better result from an
            // earlier pass cannot show through.
            for (int f = base + 1; f <= base + 4; f++) {
                RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs" + f, Context.MODE_PRIVATE)
                        .edit().clear().commit();
            }
            Activity a = Play.start(level);
            long[] limits = startRound(a);

            // A wrong answer first, which must not count.
            Play.type(a, Long.toString(Long.parseLong(Play.answer(a)) + 1));
            assertEquals("0", Play.counter(a));
            Play.answerRight(a, 9);
            assertEquals("9", Play.counter(a));
            // Moves the clock to one second under the chosen tier's limit before the tenth answer,
            // so the round ends inside that tier.
            Play.wait(Duration.ofMillis(limits[stars] - 1000));
            Play.answerRight(a, 1);

            AlertDialog result = Play.dialog();
            // The message must contain "1 star" or "N stars"; the full message is the failure
            // text.
            assertTrue(Play.message(result), Play.message(result).contains(stars + (stars == 1 ? " star" : " stars")));
            Play.ok(result);
            assertEquals(list, Play.started(a));
            assertTrue(a.isFinishing());

            Activity page = Play.start(list);
            for (int s = 1; s <= 3; s++) {
                ImageView slot = page.findViewById(page.getResources().getIdentifier(
                        "imageView" + n + s, "id", page.getPackageName()));
                // Slot s must show the star drawable exactly when s is at most the stars earned,
                // e.g. 2 stars fill slots 1 and 2 but not 3.
                assertEquals("star " + s + " of " + stars, s <= stars, Play.drawableRes(slot) == R.drawable.star);
            }
            if (next != null) {
                Button open = page.findViewById(page.getResources().getIdentifier(
                        "lv" + (n + 1), "id", page.getPackageName()));
                // The next level's button must carry the blue tint once it is unlocked, and
                // clicking it must open that level.
                assertEquals(page.getColor(R.color.blue), open.getBackgroundTintList().getDefaultColor());
                open.performClick();
                assertEquals(next, Play.started(page));
            } else {
                // Level 10 has no next button on its list, so its unlock flag is read directly,
                // with the same naming rule: bare "unlock" only for file 4.
                String key = base + 4 == 4 ? "unlock" : "unlock" + (base + 4);
                assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs" + (base + 4),
                        Context.MODE_PRIVATE).getBoolean(key, false));
            }
        }
    }

    @Test
    public void roundPastItsLimitShowsTimesUpAndOkOpensTheList() {
        Activity a = Play.start(level);
        long[] limits = startRound(a);
        Play.answerRight(a, 2);
        // 1.5 seconds past the slowest limit, the round must have timed out.
        Play.wait(Duration.ofMillis(limits[1] + 1500));

        AlertDialog timesUp = Play.dialog();
        assertTrue(Play.message(timesUp), Play.message(timesUp).contains("completed 2 questions"));
        assertTrue(Play.message(timesUp).contains("Better luck next time!"));
        Play.ok(timesUp);
        assertEquals(list, Play.started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void recreatedRoundCountsFromZero() {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(level).setup();
        startRound(c.get());
        Play.answerRight(c.get(), 3);
        c.recreate();
        // The recreated activity shows a new GET READY dialog, which has to be passed before
        // answers count.
        startRound(c.get());
        Play.answerRight(c.get(), 1);
        assertEquals("1", Play.counter(c.get()));
    }

    @Test
    public void backAsksToExitAndYesFinishes() throws Exception {
        Activity a = Play.start(level);
        startRound(a);
        Play.answerRight(a, 1);
        a.onBackPressed();
        AlertDialog exit = Play.dialog();
        assertEquals("Do you want to Exit?", Play.message(exit));
        Play.press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        Play.ok(Play.dialog());
        assertTrue(a.isFinishing());
        // Answering "yes" must also put the static count back to zero.
        assertEquals(0, level.getField("count").getInt(null));
    }
}
