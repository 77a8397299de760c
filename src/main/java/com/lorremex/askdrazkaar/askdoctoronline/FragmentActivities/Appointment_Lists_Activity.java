/*
 * Lists the appointments the signed-in user has sent, kept live from the Appointment node. On
 * creation it first stores the device's messaging token under Tokens, keyed by uid, which is where
 * notification senders look it up. It then attaches a listener to the query of entries whose
 * sender is this uid. onDestroy detaches that same listener, so the query and the listener are
 * kept in fields.
 */
package com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.askdrazkaar.askdoctoronline.Adapter.AppointmentAdapter;
import com.lorremex.askdrazkaar.askdoctoronline.Model.Appointment;
import com.lorremex.askdrazkaar.askdoctoronline.Notification.Token;
import com.lorremex.askdrazkaar.askdoctoronline.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

public class Appointment_Lists_Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    FirebaseUser fuser;
    /**
     * Kept for the whole activity; cleared and refilled on every change.
     */
    List<Appointment> mAppointments;
    DatabaseReference reference;
    AppointmentAdapter appointmentAdapter;
    Query ownAppointments;
    ValueEventListener appointmentsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_appointment_lists);
        recyclerView = findViewById(R.id.all_appointments_recycyler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        fuser = FirebaseAuth.getInstance().getCurrentUser();
        updateToken(FirebaseInstanceId.getInstance().getToken());

        appointmentlist();
    }

    private void updateToken(String token){
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Tokens");
        Token mtoken = new Token(token);
        // One token per user, overwritten each time this screen is created.
        reference.child(fuser.getUid()).setValue(mtoken);
    }

    private void appointmentlist(){
        mAppointments = new ArrayList<>();

        reference = FirebaseDatabase.getInstance().getReference("Appointment");
        ownAppointments = reference.orderByChild("sender").equalTo(fuser.getUid());
        // Fires once with the current data and again whenever a matching entry changes, is added
        // or is removed.
        ownAppointments.addValueEventListener(appointmentsListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                mAppointments.clear();

                for(DataSnapshot dataSnapshot: snapshot.getChildren()){
                    Appointment appointment = dataSnapshot.getValue(Appointment.class);
                    // The query already selects this sender, so the check keeps the same set of
                    // entries.
                    if(appointment.getSender().equals(fuser.getUid())) {
                        mAppointments.add(appointment);
                    }
                }

                // A new adapter is built and attached on every change, using the refilled list.
                appointmentAdapter = new AppointmentAdapter(Appointment_Lists_Activity.this, mAppointments, true);
                recyclerView.setAdapter(appointmentAdapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops updates from reaching a destroyed activity.
        ownAppointments.removeEventListener(appointmentsListener);
    }
}
