/*
 * Robolectric tests check that the app's launch intent resolves to StartApp, that a first start
 * forwards to App_Tutorial and finishes StartApp, and that once TutorialHandler's state is set to
 * true, each of four home buttons starts its own screen.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_Lists_Activity;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Doctor_side;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void theLauncherIsStartAppAndItsFirstStartOpensTheTutorial() {
        Context app = RuntimeEnvironment.getApplication();
        // Read from the manifest, so this checks the declared launcher instead of building
        // StartApp directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartApp.class.getName(), launch.getComponent().getClassName());

        StartApp start = Robolectric.buildActivity(StartApp.class, launch).setup().get();

        assertEquals(App_Tutorial.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void onceSeenTheHomeHasAButtonForEachScreen() {
        // Set before the activity is built, so StartApp starts with this state.
        new TutorialHandler(RuntimeEnvironment.getApplication()).setTutorialState(true);
        StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();

        // Paired by index with screens below, so both arrays must stay the same length and order.
        int[] buttons = {R.id.arm_btn, R.id.leg_btn, R.id.appointments_btn, R.id.doctor_btn};
        Class<?>[] screens = {ArmExercises.class, LegExercises.class, Appointment_Lists_Activity.class, Doctor_side.class};
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start only.
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
