/*
 * Robolectric tests of the doctor's side: Doctor_side lists only entries whose reciver is the
 * signed-in doctor, and Appointment_AcceptDelet accepts, deletes or refuses an entry. Accept is
 * checked end to end, from the Firebase write to the single HTTP send that reaches a local
 * MockWebServer through the fcm.url property.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import static android.os.Looper.getMainLooper;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.list;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.onlyOneWithId;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.openFirstRow;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.signIn;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_AcceptDelet;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_Lists_Activity;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Doctor_side;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DoctorAppointmentsTest {
    /**
     * Receives the FCM sends. Each test starts it and points fcm.url at it, and Client then uses
     * that URL in place of the one it is given.
     */
    private final MockWebServer fcm = new MockWebServer();

    @Before
    public void signInAsDoctor() throws Exception {
        fcm.start();
        System.setProperty("fcm.url", fcm.url("/").toString());
        // Wipes the database before signing in, so only this test's entries and tokens exist.
        Appointments.clear();
        signIn("doctor1");
    }

    @After
    public void stopFcm() throws Exception {
        fcm.shutdown();
    }

    @Test
    public void theListShowsOnlyEntriesSentToTheDoctorAndATapOpensThem() {
        write("a1", "patient1", "doctor1", "processing");
        write("b1", "patient1", "doctor2", "processing");
        Doctor_side doctor = Robolectric.buildActivity(Doctor_side.class).setup().get();
        // b1 goes to doctor2, so only a1 is listed.
        assertEquals(1, list(doctor).getAdapter().getItemCount());

        Appointment_AcceptDelet opened = openFirstRow(doctor, Appointment_AcceptDelet.class);
        // The stored symptom is "fever", and the screen is expected to show it as "Fever".
        assertEquals("Fever", ((EditText) opened.findViewById(R.id.symptoms_edt)).getText().toString());
        assertEquals("01/02/27", ((EditText) opened.findViewById(R.id.date_edt)).getText().toString());
    }

    @Test
    public void acceptMarksTheEntryAcceptedAndNotifiesThePatientOnce() throws Exception {
        // Opening the patient's list once as patient1 stores that device's token, which is read
        // back here so the sent message can be matched to it.
        signIn("patient1");
        Robolectric.buildActivity(Appointment_Lists_Activity.class).setup();
        String patientToken = Appointments.storedToken("patient1");
        signIn("doctor1");
        write("a1", "patient1", "doctor1", "processing");
        Appointment_AcceptDelet accept = openFirstRow(Robolectric.buildActivity(Doctor_side.class).setup().get(), Appointment_AcceptDelet.class);
        // Queued before the tap, so the server has a reply of success 1 ready for the send.
        fcm.enqueue(new MockResponse().setBody("{\"success\":1}"));

        accept.findViewById(R.id.accept_btn).performClick();
        shadowOf(getMainLooper()).idle();

        // Accept must rewrite the request of the same entry, since onlyOneWithId fails on a copy.
        assertEquals("Accepted", onlyOneWithId("a1").getRequest());
        assertEquals(Doctor_side.class.getName(), shadowOf(accept).getNextStartedActivity().getComponent().getClassName());
        RecordedRequest sent = fcm.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST /fcm/send HTTP/1.1", sent.getRequestLine());
        // The JSON body must address the patient's stored token in its to field.
        assertTrue(sent.getBody().readUtf8().contains("\"to\":\"" + patientToken + "\""));
        shadowOf(getMainLooper()).idle();
        // After idling again, no second request may arrive within 500 ms, so accept sends exactly
        // once.
        assertNull(fcm.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void deleteRemovesTheEntryAndReturnsToTheList() {
        write("a1", "patient1", "doctor1", "processing");
        Appointment_AcceptDelet entry = openFirstRow(Robolectric.buildActivity(Doctor_side.class).setup().get(), Appointment_AcceptDelet.class);

        entry.findViewById(R.id.delete_btn).performClick();
        shadowOf(getMainLooper()).idle();

        // The whole Appointment node is read, so any leftover entry would count.
        assertEquals(0, Appointments.children(FirebaseDatabase.getInstance().getReference("Appointment")).size());
        assertEquals(Doctor_side.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAcceptedEntryShowsNeitherButtonAndAnEmptyFieldOnlyItsToast() {
        write("a1", "patient1", "doctor1", "Accepted");
        write("a2", "patient1", "doctor1", "processing");
        Doctor_side doctor = Robolectric.buildActivity(Doctor_side.class).setup().get();
        // a1 is written first and both entries share the reciver, so a1 is row 0.
        Appointment_AcceptDelet accepted = openFirstRow(doctor, Appointment_AcceptDelet.class);
        assertEquals(View.GONE, accepted.findViewById(R.id.accept_btn).getVisibility());
        assertEquals(View.GONE, accepted.findViewById(R.id.delete_btn).getVisibility());

        // Row 1 is a2, still processing; its Intent is taken directly because openFirstRow only
        // taps row 0.
        list(doctor).getChildAt(1).performClick();
        Appointment_AcceptDelet processing = Robolectric.buildActivity(Appointment_AcceptDelet.class, shadowOf(doctor).getNextStartedActivity()).setup().get();
        ((EditText) processing.findViewById(R.id.name_edt)).setText("");
        processing.findViewById(R.id.accept_btn).performClick();
        // An empty name stops accept with this toast and leaves a2's request unchanged.
        assertEquals("All fileds are required", ShadowToast.getTextOfLatestToast());
        assertEquals("processing", onlyOneWithId("a2").getRequest());
    }
}
