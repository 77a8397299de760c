/*
 * Retrofit interface whose one call POSTs a Sender as JSON to fcm/send, resolved against the
 * Retrofit's base URL, and returns MyResponse.
 */
package com.lorremex.askdrazkaar.askdoctoronline.FragmentActivities;

import com.lorremex.askdrazkaar.askdoctoronline.Notification.MyResponse;
import com.lorremex.askdrazkaar.askdoctoronline.Notification.Sender;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * FCM's send endpoint.
 */
public interface APIService {
    @POST("fcm/send")
    Call<MyResponse> sendNotification(@Body Sender body);
}
