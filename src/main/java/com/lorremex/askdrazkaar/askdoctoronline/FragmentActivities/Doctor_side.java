/*
 * Shows the signed-in user's incoming appointments and keeps them current. A Firebase query on
 * Appointment, filtered to entries whose reciver child equals the user's uid, feeds a value
 * listener that rebuilds the list on every change. The listener is kept in a field so onDestroy
 * can detach it from the same query.
 */
package com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.askdrazkaar.askdoctoronline.Adapter.AppointmentAdapter;
import com.lorremex.askdrazkaar.askdoctoronline.Model.Appointment;
import com.lorremex.askdrazkaar.askdoctoronline.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * lists, live, every appointment whose reciver is the signed-in user; a tap opens
 * Appointment_AcceptDelet
 */
public class Doctor_side extends AppCompatActivity {

    RecyclerView recyclerView;
    FirebaseUser fuser;
    Query received;
    ValueEventListener receivedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_appointment_lists);
        recyclerView = findViewById(R.id.all_appointments_recycyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A user must be signed in before this screen opens, since getUid is called on the result.
        fuser = FirebaseAuth.getInstance().getCurrentUser();

        received = FirebaseDatabase.getInstance().getReference("Appointment").orderByChild("reciver").equalTo(fuser.getUid());
        // The assignment inside the call keeps the listener for removal later. Each snapshot holds
        // all matching entries, not just the changed one, so the list is rebuilt from scratch.
        received.addValueEventListener(receivedListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<Appointment> appointments = new ArrayList<>();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    appointments.add(dataSnapshot.getValue(Appointment.class));
                }
                // A fresh adapter is made per snapshot with isPatient false, and the RecyclerView
                // drops the old rows and binds the new list.
                recyclerView.setAdapter(new AppointmentAdapter(Doctor_side.this, appointments, false));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the listener stays attached after the activity is gone and keeps
        // rebuilding its adapter.
        received.removeEventListener(receivedListener);
    }
}
