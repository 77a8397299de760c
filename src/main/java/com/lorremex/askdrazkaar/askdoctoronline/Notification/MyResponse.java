package com.lorremex.askdrazkaar.askdoctoronline.Notification;

/**
 * FCM's reply: success counts the messages delivered.
 */
public class MyResponse {
    public int success;
}
