/*
 * Posts the registration id as a form field named regId to the server's /register path, and throws
 * IOException when the server's answer is not a success status.
 */
package com.brilavik.app.archivesdafriques.gcm;

import android.content.Context;

import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Sends the GCM registration id to the content server
 */
public class RegistrationStore {

    //post the id; runs on a background thread
    public void save(Context context, String regId) throws IOException {
        RequestBody body = new FormEncodingBuilder()
                .add("regId", regId)
                .build();

        Request request = new Request.Builder()
                .url(MyApplication.getServiceUrl() + "/register")
                .post(body)
                .build();

        // execute() blocks until the response arrives. The body is closed before the status check,
        // so the connection is freed even when the exception follows.
        Response response = new OkHttpClient().newCall(request).execute();
        response.body().close();
        if (!response.isSuccessful()) {
            throw new IOException("Registration not saved: " + response);
        }
    }
}
