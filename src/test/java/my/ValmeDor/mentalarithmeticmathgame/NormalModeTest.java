/*
 * Checks the normal-mode menu with Robolectric. The main screen's normal button opens the mode
 * page, whose buttons and clickable images open both level lists, and back returns to the main
 * screen. On each fresh list, level 1 opens and level 2 toasts, opens nothing, has no tint and
 * leaves level 1's first star slot without a star. The last test draws 400 questions each from
 * add/minus levels 6 and 10.
 */
package my.ValmeDor.mentalarithmeticmathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
public class NormalModeTest {

    @Test
    public void startOpensNormalPageWhoseButtonsAndImagesOpenBothLists() {
        MainActivity main = Play.start(MainActivity.class);
        assertEquals(level_type_page_normal.class, Play.click(main, R.id.normal));

        level_type_page_normal page = Play.start(level_type_page_normal.class);
        assertEquals(level_page_normal_addminus.class, Play.click(page, R.id.addminus));
        assertEquals(level_page_normal_multidiv.class, Play.click(page, R.id.multidiv));
        List<ImageView> images = Play.clickableImages(page);
        assertEquals(2, images.size());
        images.get(0).performClick();
        assertEquals(level_page_normal_addminus.class, Play.started(page));
        images.get(1).performClick();
        assertEquals(level_page_normal_multidiv.class, Play.started(page));

        page.onBackPressed();
        assertEquals(MainActivity.class, Play.started(page));
    }

    @Test
    public void freshListsOpenLevelOneAndToastForLevelTwo() {
        checkFreshList(level_page_normal_addminus.class, normal_add_minus_1.class);
        checkFreshList(level_page_normal_multidiv.class, normal_multidiv_1.class);
    }

    private void checkFreshList(Class<? extends Activity> list, Class<?> first) {
        Activity page = Play.start(list);
        assertEquals(first, Play.click(page, R.id.lv1));
        // A null result means the click started no activity.
        assertNull(Play.click(page, R.id.lv2));
        assertEquals("Unlock Previous Level", ShadowToast.getTextOfLatestToast());
        // The blue background tint marks an open level, so a locked button must have no tint at
        // all.
        assertNull(page.findViewById(R.id.lv2).getBackgroundTintList());
        // imageView11 is level 1's first star slot; the slot ids are named "imageView" + level +
        // slot.
        assertNotEquals(R.drawable.star, Play.drawableRes(page.findViewById(R.id.imageView11)));
        page.onBackPressed();
        assertEquals(level_type_page_normal.class, Play.started(page));
    }

    @Test
    public void levelsSixAndTenDrawHundredsOfQuestionsWithoutCrash() {
        // Neither round is played; questions are drawn straight through nextQuestion, so both
        // activities can be live at once.
        normal_add_minus_6 six = Play.start(normal_add_minus_6.class);
        normal_add_minus_10 ten = Play.start(normal_add_minus_10.class);
        for (int i = 0; i < 400; i++) {
            six.nextQuestion();
            assertTrue(Long.parseLong(Play.answer(six)) >= 0);
            ten.nextQuestion();
            assertTrue(Long.parseLong(Play.answer(ten)) >= 0);
        }
    }
}
