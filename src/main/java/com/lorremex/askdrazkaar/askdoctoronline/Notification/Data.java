/*
 * Payload that Gson turns into JSON by field name when a Sender is posted; it has no getters, so
 * the constructor is the only way to fill it.
 */
package com.lorremex.askdrazkaar.askdoctoronline.Notification;

/**
 * The "data" part of a push message.
 */
public class Data {
    private String user;
    private int icon;
    private String body;
    private String title;
    private String receiver;

    public Data(String user, int icon, String body, String title, String receiver) {
        this.user = user;
        this.icon = icon;
        this.body = body;
        this.title = title;
        this.receiver = receiver;
    }
}
