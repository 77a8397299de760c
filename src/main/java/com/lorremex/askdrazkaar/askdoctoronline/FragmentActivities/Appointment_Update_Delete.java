/*
 * Lets the user edit an appointment that is still in processing. The fields arrive through the
 * launching intent, and the date and time come from picker dialogs. Saving writes a new pushed
 * child of Appointment with the edited values. Delete then removes the other entries with the same
 * id, sparing the pushed copy whose key updateProfile1 records in newKey, so the edit replaces the
 * old entry rather than adding a second one. Unlike the doctor's accept screen, the stored request
 * state is kept and no notification is sent.
 */
package com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorremex.askdrazkaar.askdoctoronline.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class Appointment_Update_Delete extends AppCompatActivity {

    EditText name_edt, gender_edt, pNumber_edt, symptoms_edt, date_edt, time_edt;
    ImageButton updates_btn;
    Intent getData;
    Calendar myCalendar;
    DatabaseReference reference;
    String userid = "", name = "", gender = "", phone = "", symptoms = "", date = "", time = "", senderId = "", reciverId = "", request = "", imgUrl = "";
    /**
     * Null until updateProfile1 pushes; Delete compares each matching key against it.
     */
    String newKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment__update__delete);

        name_edt = findViewById(R.id.name_edt);
        gender_edt = findViewById(R.id.gender_edt);
        pNumber_edt = findViewById(R.id.pNumber_edt);
        symptoms_edt = findViewById(R.id.symptoms_edt);
        date_edt = findViewById(R.id.date_edt);
        time_edt = findViewById(R.id.time_edt);
        updates_btn = findViewById(R.id.updates_btn);

        try {
            myCalendar = Calendar.getInstance();
            getData = getIntent();
            userid  = getData.getStringExtra("userid");
            name  = getData.getStringExtra("name");
            gender     = getData.getStringExtra("gender");
            phone     = getData.getStringExtra("phone");
            symptoms    = getData.getStringExtra("symptoms");
            date    = getData.getStringExtra("date");
            time    = getData.getStringExtra("time");
            senderId = getData.getStringExtra("senderId");
            reciverId = getData.getStringExtra("reciverId");
            request     = getData.getStringExtra("request");
            imgUrl     = getData.getStringExtra("imgUrl");
            // Capitalises the first letter. An empty or null value throws here, the empty catch
            // swallows it, and every field set after that point stays blank.
            name_edt.setText(name.substring(0,1).toUpperCase() + name.substring(1));
            gender_edt.setText(gender.substring(0,1).toUpperCase() + gender.substring(1));
            pNumber_edt.setText(phone);
            symptoms_edt.setText(symptoms.substring(0,1).toUpperCase() + symptoms.substring(1));
            date_edt.setText(date);
            time_edt.setText(time);
        }catch (Exception ex){}


        // This local listener shadows the String field date inside onCreate; the picker below is
        // given the listener.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.MONTH is, so no adjustment is needed.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        // keep the appointment's stored date; fall back to today only when none was given
        if (TextUtils.isEmpty(date_edt.getText())) {
            updateLabel();
        }

        date_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on myCalendar: the current date at first, then the last date picked on
                // this screen.
                DatePickerDialog dialog = new DatePickerDialog(Appointment_Update_Delete.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });


        time_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens on the current clock time in 24-hour mode, not on the stored time.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(Appointment_Update_Delete.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        // No zero padding, so 9 and 5 give "9:5".
                        time_edt.setText(i+":"+i1);
                    }
                },mHour,mMinute,true);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });


        updates_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only gender, date and time are trimmed before the emptiness check.
                final String str_name = name_edt.getText().toString();
                final String str_gender = gender_edt.getText().toString().trim();
                final String str_phone = pNumber_edt.getText().toString();
                final String str_symptoms = symptoms_edt.getText().toString();
                final String str_date = date_edt.getText().toString().trim();
                final String str_time = time_edt.getText().toString().trim();

                if(!TextUtils.isEmpty(str_name) && !TextUtils.isEmpty(str_gender) && !TextUtils.isEmpty(str_phone) && !TextUtils.isEmpty(str_symptoms) && !TextUtils.isEmpty(str_date) && !TextUtils.isEmpty(str_time)){
                    // Only a processing request can be edited; any other state shows a toast and
                    // nothing is written.
                    if(request.equals("processing")){
                        // Delete runs asynchronously, after the push, and spares the pushed copy
                        Delete();
                        updateProfile1(str_name, str_gender, str_phone, str_symptoms, str_date, str_time);
                        // Moves to the list without waiting for the writes; the list's live
                        // listener shows the new copy once it lands.
                        Intent intent = new Intent(Appointment_Update_Delete.this,Appointment_Lists_Activity.class);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(Appointment_Update_Delete.this,"Cann't be updated because request is accepted",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(Appointment_Update_Delete.this, "All fileds are required", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateLabel() {
        // Two-digit month, day and year separated by slashes, with Locale.US fixing the digits.
        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        date_edt.setText(sdf.format(myCalendar.getTime()));
    }

    public void updateProfile1(String str_name, String str_gender, String str_phone, String str_symptoms, String str_date, String str_time) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        HashMap<String, Object> map = new HashMap<>();
        // The id is kept, so Delete finds the old entries and the new copy under the same value.
        map.put("id", userid);
        map.put("name", str_name);
        map.put("gender", str_gender);
        map.put("phone",str_phone);
        map.put("symptoms", str_symptoms);
        map.put("date", str_date);
        map.put("time", str_time);
        map.put("sender", senderId);
        map.put("reciver", reciverId);
        // Copied unchanged, and always processing here, because the button calls this method only
        // in that state.
        map.put("request", request);
        map.put("imgUrl", imgUrl);
        // The generated key is saved before setValue so Delete can spare this entry.
        DatabaseReference newEntry = reference.child("Appointment").push();
        newKey = newEntry.getKey();
        newEntry.setValue(map);
    }

    // removes every appointment entry whose id matches this appointment, except the copy that
    // updateProfile1 has pushed
    public void Delete(){
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference();
        DatabaseReference delQuery = databaseReference.child("Appointment");
        // Matches by the id field of each child, not by key.
        Query myDelQuery = delQuery.orderByChild("id").equalTo(userid);
        myDelQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot tupple: dataSnapshot.getChildren()){
                    // Every other entry with this id is removed; the copy keyed by newKey is kept.
                    if (!tupple.getKey().equals(newKey)) {
                        tupple.getRef().removeValue();
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
