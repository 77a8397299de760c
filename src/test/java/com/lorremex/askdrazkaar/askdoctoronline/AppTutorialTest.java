/*
 * Robolectric tests that walk the tutorial. Next advances page by page and turns into Finish on
 * the last of six pages. Both Finish and Skip record the tutorial as seen and restart StartApp in
 * a cleared task.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTutorialTest {

    @Test
    public void nextPagesOnReadsFinishOnTheLastPageThenOpensStartApp() {
        App_Tutorial tutorial = Robolectric.buildActivity(App_Tutorial.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        TextView next = tutorial.findViewById(R.id.Next_btn);

        // Five taps move from page 0 to page 5; idling the main looper lets the page change settle
        // before currentItem is read.
        for (int page = 1; page <= 5; page++) {
            assertEquals("Next", next.getText().toString());
            next.performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Finish", next.getText().toString());
        // Moving back to page 4 restores the Next label, so the label follows the current page
        // rather than the click count.
        pager.setCurrentItem(4);
        assertEquals("Next", next.getText().toString());
        pager.setCurrentItem(5);
        // Reaching the last page alone doesn't record the tutorial as seen; only the Finish tap
        // does.
        assertFalse(new TutorialHandler(tutorial).getTutorialState());

        next.performClick();
        assertOpensStartAppSeen(tutorial);
    }

    @Test
    public void skipOpensStartAppSeen() {
        App_Tutorial tutorial = Robolectric.buildActivity(App_Tutorial.class).setup().get();
        tutorial.findViewById(R.id.skip_btn).performClick();
        assertOpensStartAppSeen(tutorial);
    }

    private static void assertOpensStartAppSeen(App_Tutorial tutorial) {
        assertTrue(new TutorialHandler(tutorial).getTutorialState());
        Intent started = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(StartApp.class.getName(), started.getComponent().getClassName());
        // This is an exact flag match, so any extra flag on the Intent fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }
}
