/*
 * Binds a list of Appointment entries to appointment_item rows showing the name, the date with the
 * time, and the request status, and turns a row tap into an Intent that carries every field of
 * that entry. The list is held by reference and read on each bind, and getItemCount reads its
 * size, so the caller owns it; Doctor_side replaces the whole adapter when its data changes.
 */
package com.lorremex.askdrazkaar.askdoctoronline.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_AcceptDelet;
import com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities.Appointment_Update_Delete;
import com.lorremex.askdrazkaar.askdoctoronline.Model.Appointment;
import com.lorremex.askdrazkaar.askdoctoronline.R;

import java.util.List;

/**
 * Rows of appointments. A tap opens the patient's edit screen when isPatient is true, and the
 * doctor's accept/delete screen when it is false, with the entry's fields as extras.
 */
public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Appointment> mAppointments;
    /**
     * Picks the target screen for every row tap and stays fixed for the adapter's lifetime.
     */
    private final boolean isPatient;

    public AppointmentAdapter(Context mContext, List<Appointment> mAppointments, boolean isPatient) {
        this.mContext = mContext;
        this.mAppointments = mAppointments;
        this.isPatient = isPatient;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.appointment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Appointment appointment = mAppointments.get(position);
        holder.name.setText(appointment.getName());
        // Date and time are joined with one space, e.g. "01/02/27" and "10:30" give "01/02/27
        // 10:30".
        holder.dateTime.setText(appointment.getDate() + " " + appointment.getTime());
        holder.request.setText(appointment.getRequest());

        // A new listener is set on each bind, replacing the one from the row's previous entry, so
        // a recycled row opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, isPatient ? Appointment_Update_Delete.class : Appointment_AcceptDelet.class);
                // Extra keys differ from the model's names in three places: id goes as userid,
                // sender as senderId and reciver as reciverId, and the receiving screens must use
                // these same spellings.
                intent.putExtra("userid", appointment.getId());
                intent.putExtra("name", appointment.getName());
                intent.putExtra("gender", appointment.getGender());
                intent.putExtra("phone", appointment.getPhone());
                intent.putExtra("symptoms", appointment.getSymptoms());
                intent.putExtra("date", appointment.getDate());
                intent.putExtra("time", appointment.getTime());
                intent.putExtra("senderId", appointment.getSender());
                intent.putExtra("reciverId", appointment.getReciver());
                intent.putExtra("request", appointment.getRequest());
                intent.putExtra("imgUrl", appointment.getImgUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAppointments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three TextViews are looked up once per inflated row, so binds don't search the view
         * tree again.
         */
        TextView name, dateTime, request;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
            dateTime = itemView.findViewById(R.id.item_date_time);
            request = itemView.findViewById(R.id.item_request);
        }
    }
}
