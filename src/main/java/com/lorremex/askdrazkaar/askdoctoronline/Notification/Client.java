package com.lorremex.askdrazkaar.askdoctoronline.Notification;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the FCM server. The system property fcm.url, when set, is used in place
 * of the given base URL.
 */
public class Client {

    public static Retrofit getClient(String url) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("fcm.url", url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
