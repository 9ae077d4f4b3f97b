/*
 * Checks the casual menu path with Robolectric. The main screen's casual button opens the mode
 * page, whose two buttons and two clickable images open the add/minus and multiply/divide level
 * lists, and back returns to the main screen. checkList plays each list against the unlock flags
 * that normal levels write. It checks that level 1 opens on a fresh list, that other levels toast
 * until their flag is set, and that each flag opens one more level. A last test draws many
 * questions from casual level 10.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CasualModeTest {

    @Test
    public void startOpensCasualPageWhoseButtonsAndImagesOpenBothLists() {
        MainActivity main = Play.start(MainActivity.class);
        assertEquals(level_type_page_casual.class, Play.click(main, R.id.casual));

        level_type_page_casual page = Play.start(level_type_page_casual.class);
        assertEquals(level_page_casual_addminus.class, Play.click(page, R.id.addminus));
        assertEquals(level_page_casual_multidiv.class, Play.click(page, R.id.multidiv));
        List<ImageView> images = Play.clickableImages(page);
        assertEquals(2, images.size());
        images.get(0).performClick();
        assertEquals(level_page_casual_addminus.class, Play.started(page));
        images.get(1).performClick();
        assertEquals(level_page_casual_multidiv.class, Play.started(page));

        page.onBackPressed();
        assertEquals(MainActivity.class, Play.started(page));
    }

    @Test
    public void listsOpenLevelNOnceNormalLevelNMinusOneIsFinished() {
        checkList(level_page_casual_addminus.class, "casual_add_minus_", 0);
        checkList(level_page_casual_multidiv.class, "casual_multidiv_", 40);
    }

    /** Normal level k of the kind sets its unlock flag in file base+4k ("unlock" in sharedPrefs4). */
    private void checkList(Class<? extends Activity> list, String prefix, int base) {
        Activity fresh = Play.start(list);
        assertEquals(Play.level(prefix + 1), Play.click(fresh, R.id.lv1));
        for (int n = 2; n <= 10; n++) {
            ShadowToast.reset();
            // Play.click returns null when nothing was started, so a locked level must open no
            // activity and show the toast.
            assertNull(Play.click(fresh, lv(fresh, n)));
            assertEquals("Unlock Normal Mode First", ShadowToast.getTextOfLatestToast());
        }
        fresh.onBackPressed();
        assertEquals(level_type_page_casual.class, Play.started(fresh));

        for (int n = 2; n <= 10; n++) {
            // Casual level n needs the unlock file of normal level n-1: add/minus with n=2 gives
            // file 4, and multiply/divide with n=2 gives file 44.
            int file = base + 4 * (n - 1);
            // File 4 uses the bare key "unlock"; every other file appends its number, e.g.
            // "unlock44".
            Play.setFlag("sharedPrefs" + file, file == 4 ? "unlock" : "unlock" + file);
            Activity page = Play.start(list);
            assertEquals(Play.level(prefix + n), Play.click(page, lv(page, n)));
            // Level n+1's flag is not set yet in this pass, so it must still be locked; level 10
            // has no successor to check.
            if (n < 10) {
                assertNull(Play.click(page, lv(page, n + 1)));
            }
        }
    }

    /**
     * Composes the id name "lvN" and resolves it at run time, so one loop can reach all ten
     * buttons.
     */
    static int lv(Activity a, int n) {
        return a.getResources().getIdentifier("lv" + n, "id", a.getPackageName());
    }

    @Test
    public void levelTenDrawsHundredsOfQuestionsWithoutCrash() {
        casual_add_minus_10 ten = Play.start(casual_add_minus_10.class);
        for (int i = 0; i < 400; i++) {
            ten.nextQuestion();
            // Each drawn question must give a whole answer of zero or more; Play.answer also fails
            // on an inexact division.
            assertTrue(Long.parseLong(Play.answer(ten)) >= 0);
        }
        // This class has no @Before, so the count is zeroed after the loop to keep it from leaking
        // into later tests.
        Play.resetCount(casual_add_minus_10.class);
    }
}
