/*
 * Robolectric tests for ArmExercises. A card shows a dialog with its exercise number and title,
 * and Previous and Next stop at 1 and 10. The video button opens a YouTube intent, or shows a
 * toast when nothing can play it, and gated cards wait for an ad to close.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArmExercisesTest {

    @Test
    public void aCardOpensItsExerciseAndPreviousNextStayWithinOneToTen() {
        ArmExercises arms = Robolectric.buildActivity(ArmExercises.class).setup().get();
        Dialog dialog = tap(arms, R.id.chestCard2);
        assertShows(dialog, "2", "Arms Cissors");
        assertTrue(((AnimationDrawable) dialog.findViewById(R.id.img_Chg_img).getBackground()).isRunning());

        // From item 2, two Previous taps end at 1, so the second tap does nothing.
        dialog.findViewById(R.id.prebtn).performClick();
        dialog.findViewById(R.id.prebtn).performClick();
        assertShows(dialog, "1", "Arm Raises");

        dialog = tap(arms, R.id.chestCard9);
        // From item 9, two Next taps end at 10 rather than going past the last item.
        dialog.findViewById(R.id.nxtbtn).performClick();
        dialog.findViewById(R.id.nxtbtn).performClick();
        assertShows(dialog, "10", "Burpees");

        dialog.findViewById(R.id.videobtn).performClick();
        Intent video = shadowOf(arms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:dZgVxmf6jkA", video.getDataString());

        // With checkActivities on, Robolectric fails a start whose Intent no activity resolves,
        // and that must end in the toast instead of a crash.
        shadowOf(arms.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.videobtn).performClick();
        assertEquals("No app can play this video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdGatedCardOpensItsExerciseOnceTheAdHasClosed() {
        ArmExercises arms = Robolectric.buildActivity(ArmExercises.class).setup().get();
        // Idling after setup lets the ad finish loading, so the gated card below goes through it.
        shadowOf(getMainLooper()).idle();

        arms.findViewById(R.id.chestCard5).performClick();
        // No dialog appears right after the tap; it shows only once the looper has run the ad's
        // close.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idle();
        assertShows(ShadowDialog.getLatestDialog(), "5", "Arm Curls Crunch Right");
    }

    @Test
    public void beforeTheAdHasLoadedAGatedCardOpensAtOnce() {
        // create alone, without setup's later steps or idling, so the ad hasn't loaded and card 8
        // opens directly.
        ArmExercises arms = Robolectric.buildActivity(ArmExercises.class).create().get();
        arms.findViewById(R.id.chestCard8).performClick();
        assertShows(ShadowDialog.getLatestDialog(), "8", "Floor Tricep Dips");
    }

    static Dialog tap(Activity activity, int cardId) {
        activity.findViewById(cardId).performClick();
        // Idled so anything the tap posts to the main looper has run before the latest dialog is
        // read.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void assertShows(Dialog dialog, String number, String title) {
        assertEquals(number, ((TextView) dialog.findViewById(R.id.item_notxt)).getText().toString());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.titletxt)).getText().toString());
    }
}
