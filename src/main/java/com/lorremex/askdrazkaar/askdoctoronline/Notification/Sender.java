package com.lorremex.askdrazkaar.askdoctoronline.Notification;

/**
 * The body of an FCM send: the message data and the device token it goes to.
 */
public class Sender {
    public Data data;
    public String to;

    public Sender(Data data, String to) {
        this.data = data;
        this.to = to;
    }
}
