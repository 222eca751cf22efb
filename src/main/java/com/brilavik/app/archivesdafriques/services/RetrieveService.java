/*
 * Refreshes app data from the backend. Each handled intent enqueues asynchronous GET requests on
 * the service URL for videos, podcasts and the slideshow. It also requests billing service info
 * and an activation code and, when a phoneNumber extra is present, sends a billing request for
 * that number. Each response is handled by its own callback class, which is given this service and
 * reads daoSession from it. Calls are only enqueued, so onHandleIntent returns without waiting for
 * results.
 */
package com.brilavik.app.archivesdafriques.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import greendao.DaoSession;

public class RetrieveService extends IntentService {
    /**
     * Shared by the four listing requests; the activation and phone number requests build their
     * own clients.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    DaoSession daoSession;

    public RetrieveService() {
        super("RetrieveService");
    }

    private void requestVideos() {

        Request request = new Request.Builder()
                .url(MyApplication.getServiceUrl() + "/getVideos")
                .build();

        httpClient.newCall(request).enqueue(new VideoRetrieveCallback(this));
    }

    private void requestPodcasts() {

        Request request = new Request.Builder()
                .url(MyApplication.getServiceUrl() + "/getPodcasts")
                .build();

        httpClient.newCall(request).enqueue(new PodcastCallback(this));
    }

    private void requestSlideshow() {

        Request request = new Request.Builder()
                .url(MyApplication.getServiceUrl() + "/slideshow")
                .build();

        httpClient.newCall(request).enqueue(new SlideshowCallback(this));
    }

    private void requestBillingService() {

        Request request = new Request.Builder()
                .url(getString(R.string.billing_endpoint_url) + "/service")
                .build();

        httpClient.newCall(request).enqueue(new ServiceCallback(this));
    }

    /**
     * Sends the configured email and token as headers. Exceptions while building or enqueuing the
     * request are logged, and network results go to ResponseCodeCallback.
     */
    public void requestActivationCode() {
        try {

            OkHttpClient clientHttps = new OkHttpClient();
            clientHttps.networkInterceptors().add(new com.facebook.stetho.okhttp.StethoInterceptor());
            clientHttps.newCall(new Request.Builder().url(getString(R.string.billing_endpoint_url) + "/code").
                    addHeader("Accept", "application/json").
                    addHeader("Content-Type", "application/x-www-form-urlencoded").
                    addHeader("token", "YOUR_API_TOKEN").
                    addHeader("email", getString(R.string.billing_endpoint_email)).build())
                    .enqueue(new ResponseCodeCallback(this));


        } catch (Exception e) {
            Log.e("codes request except", "" + e.getMessage());
        }
    }


    /**
     * The number is sent twice, in the URL path after /bill/ and in the number header; the result
     * goes to SubscriptionCallback.
     */
    public void sendPhoneNumber(String phoneNumber) {
        try {

            OkHttpClient clientHttps = new OkHttpClient();
            clientHttps.networkInterceptors().add(new com.facebook.stetho.okhttp.StethoInterceptor());
            clientHttps.newCall(new Request.Builder().url(getString(R.string.billing_endpoint_url) + "/bill/" + phoneNumber).
                    addHeader("Accept", "application/json").
                    addHeader("Content-Type", "application/x-www-form-urlencoded").
                    addHeader("token", "YOUR_API_TOKEN").
                    addHeader("email", getString(R.string.billing_endpoint_email)).
                    addHeader("number", phoneNumber).build())
                    .enqueue(new SubscriptionCallback(this));


        } catch (Exception e) {
            Log.e("Sending code except", "" + e.getMessage());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Set before any request, so the callbacks can write through service.daoSession.
        daoSession = ((MyApplication) getApplication()).getDaoSession();
        // Adds a Stetho network interceptor to the shared client before the listing calls are
        // enqueued on it.
        httpClient.networkInterceptors().add(new com.facebook.stetho.okhttp.StethoInterceptor());
        try {
            requestVideos();
            requestPodcasts();
            requestSlideshow();
            requestBillingService();
            requestActivationCode();
            // Only an intent with a non-null phoneNumber extra triggers the billing request.
            if (intent.getExtras() != null && intent.getExtras().getString("phoneNumber") != null) {

                String phoneNumber = intent.getExtras().getString("phoneNumber");
              sendPhoneNumber(phoneNumber);

            }
        } catch (Exception ex) {
            // Catches only errors thrown while building or enqueuing; failed responses reach the
            // callbacks instead.
            ex.printStackTrace();
        }

    }

}
