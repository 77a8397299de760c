/*
 * Test helpers that sign a user in, seed and read Appointment entries and Tokens through
 * FirebaseDatabase, and drive the appointment lists. Reads register a single-value listener and
 * then idle the main looper, so each read returns only after its callback has run.
 */
package com.lorremex.askdrazkaar.askdoctoronline;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lorremex.askdrazkaar.askdoctoronline.Model.Appointment;
import com.lorremex.askdrazkaar.askdoctoronline.Notification.Token;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Appointment entries written and read through FirebaseDatabase as the app does. */
final class Appointments {

    static void signIn(String uid) {
        // The uid is kept as the system property auth.uid, and tests switch users by calling this
        // again.
        System.setProperty("auth.uid", uid);
    }

    static void clear() {
        // Removes the whole database root, not only Appointment, so Tokens go too.
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    /**
     * Every entry gets the same patient fields (name anna, symptoms fever, date 01/02/27, time
     * 10:30), and only id, sender, reciver and request vary. push gives each entry a new key, so
     * writing the same id twice makes two entries.
     */
    static void write(String id, String sender, String reciver, String request) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", "anna");
        map.put("gender", "female");
        map.put("phone", "5550100");
        map.put("symptoms", "fever");
        map.put("date", "01/02/27");
        map.put("time", "10:30");
        map.put("sender", sender);
        map.put("reciver", reciver);
        map.put("request", request);
        map.put("imgUrl", "default");
        FirebaseDatabase.getInstance().getReference().child("Appointment").push().setValue(map);
    }

    static List<DataSnapshot> children(Query query) {
        final List<DataSnapshot> found = new ArrayList<>();
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    found.add(child);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling here lets the single-value callback run before found is returned; without it, the
        // list may still be empty.
        shadowOf(getMainLooper()).idle();
        return found;
    }

    static String storedToken(String uid) {
        List<DataSnapshot> found = children(FirebaseDatabase.getInstance().getReference("Tokens").orderByKey().equalTo(uid));
        // Returns null when Tokens has no key equal to uid.
        return found.isEmpty() ? null : found.get(0).getValue(Token.class).getToken();
    }

    static Appointment onlyOneWithId(String id) {
        List<DataSnapshot> found = children(FirebaseDatabase.getInstance().getReference("Appointment").orderByChild("id").equalTo(id));
        // Zero or several matches fail, so an update that pushes a copy next to the original entry
        // is caught.
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " entries with id " + id);
        }
        return found.get(0).getValue(Appointment.class);
    }

    static RecyclerView list(Activity activity) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.all_appointments_recycyler_view);
        // A measure and layout pass makes the RecyclerView create its row views; before it,
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /** Taps the list's first row and starts the screen that it opens, with the row's extras. */
    static <T extends Activity> T openFirstRow(Activity listActivity, Class<T> screen) {
        list(listActivity).getChildAt(0).performClick();
        Intent opened = shadowOf(listActivity).getNextStartedActivity();
        if (!screen.getName().equals(opened.getComponent().getClassName())) {
            throw new AssertionError("opened " + opened.getComponent());
        }
        // The recorded Intent is handed to buildActivity unchanged, so getIntent in the built
        // screen returns that Intent.
        return Robolectric.buildActivity(screen, opened).setup().get();
    }
}
