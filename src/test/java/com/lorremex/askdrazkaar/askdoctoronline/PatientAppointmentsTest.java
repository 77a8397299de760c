/*
 * Robolectric tests of the patient's side. Appointment_Lists_Activity lists only entries the
 * signed-in patient sent, updates them live and stores the device token. Appointment_Update_Delete
 * edits an entry in place, refuses accepted entries or empty fields, and fills the date and time
 * from pickers.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import static android.os.Looper.getMainLooper;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.list;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.onlyOneWithId;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.openFirstRow;
import static com.lorremex.askdrazkaar.askdoctoronline.Appointments.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_Lists_Activity;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_Update_Delete;
import com.lorremex.askdrazkaar.askdoctoronline.Model.Appointment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientAppointmentsTest {

    @Before
    public void signInAsPatient() {
        // Every test starts from an empty database, signed in as patient1.
        Appointments.clear();
        Appointments.signIn("patient1");
    }

    @Test
    public void theListShowsOnlyOwnEntriesLiveAndStoresTheDeviceToken() {
        write("a1", "patient1", "doctor1", "processing");
        write("b1", "patient2", "doctor1", "processing");
        Appointment_Lists_Activity patient = Robolectric.buildActivity(Appointment_Lists_Activity.class).setup().get();
        // b1 was sent by patient2, so only a1 appears.
        assertEquals(1, list(patient).getAdapter().getItemCount());

        // Written after the screen is open, the count rises to 2 without reopening, so the list
        // follows live changes, including an entry sent to another doctor.
        write("a2", "patient1", "doctor2", "processing");
        assertEquals(2, list(patient).getAdapter().getItemCount());

        // The token stored under Tokens/patient1 must equal this device's instance ID token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Appointments.storedToken("patient1"));
    }

    @Test
    public void updateReplacesAProcessingEntryWithTheEditedCopyAndReturnsToTheList() {
        write("a1", "patient1", "doctor1", "processing");
        Appointment_Update_Delete edit = openFirstRow(Robolectric.buildActivity(Appointment_Lists_Activity.class).setup().get(), Appointment_Update_Delete.class);
        // Stored as "anna" and shown as "Anna".
        assertEquals("Anna", ((EditText) edit.findViewById(R.id.name_edt)).getText().toString());

        ((EditText) edit.findViewById(R.id.symptoms_edt)).setText("Cough");
        edit.findViewById(R.id.updates_btn).performClick();
        shadowOf(getMainLooper()).idle();

        // Exactly one a1 must remain, holding the new symptom while request and reciver keep their
        // old values.
        Appointment updated = onlyOneWithId("a1");
        assertEquals("Cough", updated.getSymptoms());
        assertEquals("processing", updated.getRequest());
        assertEquals("doctor1", updated.getReciver());
        // After saving, the screen returns to the list.
        assertEquals(Appointment_Lists_Activity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAcceptedEntryOrAnEmptyFieldOnlyShowsItsToast() {
        write("a1", "patient1", "doctor1", "Accepted");
        Appointment_Update_Delete edit = openFirstRow(Robolectric.buildActivity(Appointment_Lists_Activity.class).setup().get(), Appointment_Update_Delete.class);
        ((EditText) edit.findViewById(R.id.symptoms_edt)).setText("Cough");

        // An accepted entry blocks the update with its own toast.
        edit.findViewById(R.id.updates_btn).performClick();
        assertEquals("Cann't be updated because request is accepted", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.pNumber_edt)).setText("");
        edit.findViewById(R.id.updates_btn).performClick();
        assertEquals("All fileds are required", ShadowToast.getTextOfLatestToast());

        // Neither attempt changed the stored symptom or opened another screen.
        shadowOf(getMainLooper()).idle();
        assertEquals("fever", onlyOneWithId("a1").getSymptoms());
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void thePickersFillTheDateAndTimeFields() {
        // Built with no Intent extras, since only the pickers are under test.
        Appointment_Update_Delete edit = Robolectric.buildActivity(Appointment_Update_Delete.class).setup().get();

        edit.findViewById(R.id.date_edt).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 0-based here, so month 0 shows as 01. The field reads month/day/two-digit
        // year, giving 01/05/27.
        date.updateDate(2027, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("01/05/27", ((EditText) edit.findViewById(R.id.date_edt)).getText().toString());

        edit.findViewById(R.id.time_edt).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9 hours and 5 minutes show as 9:5, with no zero padding.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("9:5", ((EditText) edit.findViewById(R.id.time_edt)).getText().toString());
    }
}
