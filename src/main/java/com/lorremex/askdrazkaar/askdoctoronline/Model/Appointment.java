/*
 * Read-only model built from Appointment snapshots through getValue, which needs the empty
 * constructor. The property names, such as reciver and imgUrl, match the keys the entries are
 * written with.
 */
package com.lorremex.askdrazkaar.askdoctoronline.Model;

/**
 * One entry under "Appointment", with the keys that updateProfile1 writes.
 */
public class Appointment {
    private String id, name, gender, phone, symptoms, date, time, sender, reciver, request, imgUrl;

    public Appointment() {
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getGender() { return gender; }
    public String getPhone() { return phone; }
    public String getSymptoms() { return symptoms; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getSender() { return sender; }
    public String getReciver() { return reciver; }
    public String getRequest() { return request; }
    public String getImgUrl() { return imgUrl; }
}
