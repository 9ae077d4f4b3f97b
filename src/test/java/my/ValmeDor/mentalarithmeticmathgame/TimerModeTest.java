/*
 * Robolectric tests of the timer mode. They check that the main menu opens the timer page and that
 * the page opens both level lists. They check that each timer level stays locked until its normal
 * level's flag is stored in shared preferences, and that stored best scores show on the list. They
 * also check that two add/minus levels keep drawing questions with non-negative answers. Clicks
 * are judged by the activity class they start, or null when nothing starts.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerModeTest {

    @Test
    public void startOpensTimerPageWhoseButtonsAndImagesOpenBothLists() {
        MainActivity main = Play.start(MainActivity.class);
        assertEquals(level_type_page_timer.class, Play.click(main, R.id.timer));

        level_type_page_timer page = Play.start(level_type_page_timer.class);
        assertEquals(level_page_timer_addminus.class, Play.click(page, R.id.addminus));
        assertEquals(level_page_timer_multidiv.class, Play.click(page, R.id.multidiv));
        // Exactly two clickable images are expected: the first must open the add/minus list and
        // the second the multiply/divide list, like the two buttons.
        List<ImageView> images = Play.clickableImages(page);
        assertEquals(2, images.size());
        images.get(0).performClick();
        assertEquals(level_page_timer_addminus.class, Play.started(page));
        images.get(1).performClick();
        assertEquals(level_page_timer_multidiv.class, Play.started(page));

        page.onBackPressed();
        assertEquals(MainActivity.class, Play.started(page));
    }

    @Test
    public void listsShowBestAndOpenLevelNOnceNormalLevelNIsFinished() {
        // Offsets place the files: add/minus level 1 reads its flag from sharedPrefs4 and its best
        // from sharedPrefs81, multiply/divide level 1 from sharedPrefs44 and sharedPrefs91.
        checkList(level_page_timer_addminus.class, "timer_add_minus_", 0, 80);
        checkList(level_page_timer_multidiv.class, "timer_multidiv_", 40, 90);
    }

    /** Normal level n sets its unlock flag in file unlocks+4n; timer level n keeps its best in file bests+n. */
    private void checkList(Class<? extends Activity> list, String prefix, int unlocks, int bests) {
        Activity fresh = Play.start(list);
        for (int n = 1; n <= 10; n++) {
            assertEquals("Best: 0", best(fresh, n));
            // The toast record is cleared before every click so the latest toast belongs to this
            // click.
            ShadowToast.reset();
            assertNull(Play.click(fresh, CasualModeTest.lv(fresh, n)));
            assertEquals("Unlock Normal Mode First", ShadowToast.getTextOfLatestToast());
        }

        for (int n = 1; n <= 10; n++) {
            int file = unlocks + 4 * n;
            // File 4 alone uses key "unlock". For example, add/minus n=2 writes file sharedPrefs8
            // with key "unlock8".
            Play.setFlag("sharedPrefs" + file, file == 4 ? "unlock" : "unlock" + file);
            // For example, multiply/divide n=3 writes "23" under key total93 in sharedPrefs93.
            RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs" + (bests + n), Context.MODE_PRIVATE)
                    .edit().putString("total" + (bests + n), String.valueOf(20 + n)).commit();
            // A new list is started after the writes so it reads the values just stored.
            Activity page = Play.start(list);
            assertEquals("Best: " + (20 + n), best(page, n));
            assertEquals(Play.level(prefix + n), Play.click(page, CasualModeTest.lv(page, n)));
            if (n < 10) {
                // Level n+1's flag is written only on the next pass, so this proves the levels
                // unlock one at a time.
                assertNull(Play.click(page, CasualModeTest.lv(page, n + 1)));
            }
        }
    }

    static String best(Activity list, int n) {
        TextView row = list.findViewById(list.getResources().getIdentifier("textView" + n, "id", list.getPackageName()));
        return row.getText().toString();
    }

    @Test
    public void levelsSixAndTenDrawHundredsOfQuestionsWithoutCrash() {
        timer_add_minus_6 six = Play.start(timer_add_minus_6.class);
        timer_add_minus_10 ten = Play.start(timer_add_minus_10.class);
        for (int i = 0; i < 400; i++) {
            six.nextQuestion();
            // A non-numeric answer would throw NumberFormatException and fail the test.
            assertTrue(Long.parseLong(Play.answer(six)) >= 0);
            ten.nextQuestion();
            assertTrue(Long.parseLong(Play.answer(ten)) >= 0);
        }
    }
}
