/*
 * Entry screen that first checks TutorialHandler. When the tutorial is unseen, it hands over to
 * App_Tutorial and closes itself; otherwise it wires four buttons to the exercise, appointment and
 * doctor screens.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_Lists_Activity;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Doctor_side;

/**
 * Launcher. Opens the tutorial until it has been seen, then shows the home screen with one button
 * per screen.
 */
public class StartApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!new TutorialHandler(this).getTutorialState()) {
            startActivity(new Intent(StartApp.this, App_Tutorial.class));
            // finish removes this screen from the back stack, and return skips setContentView, so
            // no button lookups run against a layout that was never set.
            finish();
            return;
        }

        setContentView(R.layout.activity_start_app);
        openOnClick(R.id.arm_btn, ArmExercises.class);
        openOnClick(R.id.leg_btn, LegExercises.class);
        openOnClick(R.id.appointments_btn, Appointment_Lists_Activity.class);
        openOnClick(R.id.doctor_btn, Doctor_side.class);
    }

    /**
     * screen is final so the anonymous listener can capture it. buttonId must exist in
     * activity_start_app, or findViewById returns null.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartApp.this, screen));
            }
        });
    }
}
