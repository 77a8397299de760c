/*
 * Shows one appointment passed in through the launching intent and lets the doctor reschedule and
 * accept it, or remove it. Accepting writes the edited values as a new pushed child of Appointment
 * with request set to Accepted. It then sends a push message to the appointment's sender through
 * the FCM endpoint, and asks Delete to remove the other entries that share the same id. newKey
 * links updateProfile1 and Delete: the key of the pushed copy is the one entry Delete leaves in
 * place. notify links the accept button to updateProfile1, so the message is sent only from that
 * path.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorremex.askdrazkaar.askdoctoronline.Notification.Client;
import com.lorremex.askdrazkaar.askdoctoronline.Notification.Data;
import com.lorremex.askdrazkaar.askdoctoronline.Notification.MyResponse;
import com.lorremex.askdrazkaar.askdoctoronline.Notification.Sender;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Appointment_AcceptDelet extends AppCompatActivity {

    EditText name_edt, gender_edt, pNumber_edt, symptoms_edt, date_edt, time_edt;
    ImageButton accept_btn, delete_btn;
    Intent getData;
    Calendar myCalendar;
    /**
     * Set just before updateProfile1 on accept and cleared at its end, so a notification goes out
     * once per accept.
     */
    boolean notify = false;
    APIService apiService;
    /**
     * The empty defaults are overwritten by getStringExtra, which yields null for any extra the
     * intent lacks.
     */
    String userid = "", name = "", gender = "", phone = "", symptoms = "", date = "", time = "", senderId = "", reciverId = "", request = "", imgUrl = "";
    /**
     * Key of the entry pushed by updateProfile1. It stays null until then, so a Delete from the
     * delete button matches no key and removes every entry with this id.
     */
    String newKey;
    FirebaseUser fuser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment__accept_delet);

        fuser = FirebaseAuth.getInstance().getCurrentUser();

        name_edt = findViewById(R.id.name_edt);
        gender_edt = findViewById(R.id.gender_edt);
        pNumber_edt = findViewById(R.id.pNumber_edt);
        symptoms_edt = findViewById(R.id.symptoms_edt);
        date_edt = findViewById(R.id.date_edt);
        time_edt = findViewById(R.id.time_edt);
        accept_btn = findViewById(R.id.accept_btn);
        delete_btn = findViewById(R.id.delete_btn);

        // Retrofit service rooted at the FCM base URL; sendNotification posts each message through
        // it.
        apiService = Client.getClient("https://fcm.googleapis.com/").create(APIService.class);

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
            // Capitalises the first letter, so "fever" becomes "Fever". An empty or null value
            // throws here, the empty catch swallows it, and every field set after that point stays
            // blank.
            name_edt.setText(name.substring(0,1).toUpperCase() + name.substring(1));
            gender_edt.setText(gender.substring(0,1).toUpperCase() + gender.substring(1));
            pNumber_edt.setText(phone);
            symptoms_edt.setText(symptoms.substring(0,1).toUpperCase() + symptoms.substring(1));
            date_edt.setText(date);
            time_edt.setText(time);

            // An appointment that is already accepted is read-only: both buttons are hidden, so
            // neither accept nor delete can run from this screen.
            if(request.equals("Accepted")){
                accept_btn.setVisibility(View.GONE);
                delete_btn.setVisibility(View.GONE);
            }

        }catch (Exception ex){}


        // This local listener shadows the String field date inside onCreate; the date picker below
        // is given the listener, not the string.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.MONTH is, so it is stored without
                // adjustment.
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
                // The picker opens on myCalendar, which starts at the current date and then keeps
                // the last picked date, not the appointment's stored date.
                DatePickerDialog dialog = new DatePickerDialog(Appointment_AcceptDelet.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });


        time_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker always opens on the current clock time in 24-hour mode, not on
                // the time shown in the field.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(Appointment_AcceptDelet.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        // Hour and minute are joined without padding, so 9 and 5 give "9:5".
                        time_edt.setText(i+":"+i1);
                    }
                },mHour,mMinute,true);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });


        accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only gender, date and time are trimmed, so a name, phone or symptoms made only
                // of spaces passes the emptiness check.
                final String str_name = name_edt.getText().toString();
                final String str_gender = gender_edt.getText().toString().trim();
                final String str_phone = pNumber_edt.getText().toString();
                final String str_symptoms = symptoms_edt.getText().toString();
                final String str_date = date_edt.getText().toString().trim();
                final String str_time = time_edt.getText().toString().trim();

                if(!TextUtils.isEmpty(str_name) && !TextUtils.isEmpty(str_gender) && !TextUtils.isEmpty(str_phone) && !TextUtils.isEmpty(str_symptoms) && !TextUtils.isEmpty(str_date) && !TextUtils.isEmpty(str_time)){
                    // Only a request still in processing can be accepted; any other state shows a
                    // toast and writes nothing.
                    if(request.equals("processing")){
                        notify=true;
                        // Delete runs asynchronously, after the push in updateProfile1; the new
                        // entry keeps the same id under a new push key, which Delete spares
                        Delete();
                        updateProfile1(str_name, str_gender, str_phone, str_symptoms, str_date, str_time);
                        // Moves to Doctor_side without waiting for the database writes or the
                        // notification to finish.
                        Intent intent = new Intent(Appointment_AcceptDelet.this,Doctor_side.class);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(Appointment_AcceptDelet.this,"Cann't be updated because request is accepted",Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(Appointment_AcceptDelet.this, "All fileds are required", Toast.LENGTH_SHORT).show();
                }
            }
        });


        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newKey is still null here unless an accept ran earlier, so every entry with this
                // id is removed.
                Delete();
                Intent intent = new Intent(Appointment_AcceptDelet.this,Doctor_side.class);
                startActivity(intent);
            }
        });
    }

    /**
     * finds the receiver's token under Tokens once and sends one FCM message per match
     */
    private void sendNotification(final String reciever, final String username, final String message){
        // Tokens are stored under each user's uid, so ordering by key and matching the receiver
        // finds at most one child.
        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference("Tokens");
        Query query = tokens.orderByKey().equalTo(reciever);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for(DataSnapshot dataSnapshot: snapshot.getChildren()){
                    Token token = dataSnapshot.getValue(Token.class);
                    // The body is "username: message", so the call from updateProfile1 sends
                    // "Doctor: Request Accepted" under the title "Appointment accepted", with the
                    // current doctor's uid as the source.
                    Data data = new Data(fuser.getUid(), R.mipmap.ic_launcher,username+": "+message, "Appointment accepted",reciverId);

                    Sender sender = new Sender(data,token.getToken());
                    apiService.sendNotification(sender).enqueue(new Callback<MyResponse>() {
                        @Override
                        public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                            // Only an HTTP 200 reply whose success count isn't 1 shows Failed;
                            // other status codes and network failures pass silently.
                            if(response.code()==200){
                                if(response.body().success!=1){
                                    Toast.makeText(Appointment_AcceptDelet.this,"Failed!",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MyResponse> call, Throwable t) {

                        }


                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void updateLabel() {
        // Two-digit month, day and year separated by slashes. Locale.US keeps the digits and
        // separators fixed whatever the device's locale.
        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        date_edt.setText(sdf.format(myCalendar.getTime()));
    }

    public void updateProfile1(String str_name, String str_gender, String str_phone, String str_symptoms, String str_date, String str_time) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        HashMap<String, Object> map = new HashMap<>();
        // The id from the intent is the field Delete queries on, so the new copy and the old
        // entries are matched together.
        map.put("id", userid);
        map.put("name", str_name);
        map.put("gender", str_gender);
        map.put("phone",str_phone);
        map.put("symptoms", str_symptoms);
        map.put("date", str_date);
        map.put("time", str_time);
        map.put("sender", senderId);
        map.put("reciver", reciverId);
        // The stored state is forced to Accepted, which hides both buttons when this appointment
        // is opened again.
        map.put("request", "Accepted");
        map.put("imgUrl", imgUrl);
        // push generates a fresh key, and it is saved in newKey before setValue so Delete can tell
        // the copy apart.
        DatabaseReference newEntry = reference.child("Appointment").push();
        newKey = newEntry.getKey();
        newEntry.setValue(map);

        // The message goes to senderId, the user who created the appointment, and is sent only on
        // the accept path.
        if(notify){
            sendNotification(senderId,"Doctor","Request Accepted");
        }
        notify=false;
    }

    // removes every appointment entry whose id matches this appointment, except the one that
    // updateProfile1 has pushed
    public void Delete(){
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference();
        DatabaseReference delQuery = databaseReference.child("Appointment");
        // Matches children of Appointment by their id field, not by their keys.
        Query myDelQuery = delQuery.orderByChild("id").equalTo(userid);
        myDelQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot tupple: dataSnapshot.getChildren()){
                    // Skipping newKey keeps the accepted copy whenever the snapshot already
                    // contains it.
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
