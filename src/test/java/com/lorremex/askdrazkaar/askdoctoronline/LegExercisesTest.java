/*
 * Robolectric tests for LegExercises, reusing tap and assertShows from ArmExercisesTest. Cards
 * open their exercise, Previous and Next stay within 1 to 10, the video button behaves as on the
 * arm screen, and an ad-gated card waits for the ad. Items 4 and 5 show a picture that isn't
 * animated, while item 6 is animated.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import static android.os.Looper.getMainLooper;
import static com.lorremex.askdrazkaar.askdoctoronline.ArmExercisesTest.assertShows;
import static com.lorremex.askdrazkaar.askdoctoronline.ArmExercisesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LegExercisesTest {

    @Test
    public void aCardOpensItsExerciseAndPreviousNextStayWithinOneToTen() {
        LegExercises legs = Robolectric.buildActivity(LegExercises.class).setup().get();
        // This card opens item 2, and two Previous taps end at 1.
        Dialog dialog = tap(legs, R.id.lungeCardbtn);
        assertShows(dialog, "2", "Lateral Lunge");
        dialog.findViewById(R.id.prebtn).performClick();
        dialog.findViewById(R.id.prebtn).performClick();
        assertShows(dialog, "1", "Jumping Jack");

        dialog = tap(legs, R.id.leg_Card9);
        // From item 9, two Next taps end at 10.
        dialog.findViewById(R.id.nxtbtn).performClick();
        dialog.findViewById(R.id.nxtbtn).performClick();
        assertShows(dialog, "10", "Leaning Stretcher Raises");

        dialog.findViewById(R.id.videobtn).performClick();
        assertEquals("vnd.youtube:2z6GqMnMh1A", shadowOf(legs).getNextStartedActivity().getDataString());

        // Now no activity can resolve the video Intent, so the toast is expected.
        shadowOf(legs.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.videobtn).performClick();
        assertEquals("No app can play this video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdGatedCardOpensOnceTheAdHasClosedAndItemsFourAndFiveAreStill() {
        LegExercises legs = Robolectric.buildActivity(LegExercises.class).setup().get();
        // Idling lets the ad load, so card 4 is gated.
        shadowOf(getMainLooper()).idle();

        legs.findViewById(R.id.frontleftthayCard4btn).performClick();
        // The dialog only appears after the looper has run again.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertShows(dialog, "4", "Front Left Thigh Stretch");
        // Item 4's background isn't an AnimationDrawable, and item 5's isn't either after Next.
        assertFalse(dialog.findViewById(R.id.img_Chg_img).getBackground() instanceof AnimationDrawable);
        dialog.findViewById(R.id.nxtbtn).performClick();
        assertShows(dialog, "5", "Front Right Thigh Stretch");
        assertFalse(dialog.findViewById(R.id.img_Chg_img).getBackground() instanceof AnimationDrawable);
        dialog.findViewById(R.id.nxtbtn).performClick();
        // Item 6 is animated again, and its animation is already running.
        assertTrue(((AnimationDrawable) dialog.findViewById(R.id.img_Chg_img).getBackground()).isRunning());
    }
}
