/*
 * Handles the HTTP reply to a code-sending request. On a successful status it parses the body as
 * JSON, logs it and posts a CodeSentEvent on the default EventBus for subscribers. Network
 * failures and non-success statuses are only logged.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.events.CodeSentEvent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements Callback {
    final SavePhoneNumberActivity activity;

    SendCodeCallback(SavePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("Sending code", "fail : " + e.toString());
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                // string() reads the whole body. A body that is not a JSON object throws
                // JSONException, so no event is posted.
                JSONObject object = new JSONObject(response.body().string());
                Log.i("response", object.toString());
                de.greenrobot.event.EventBus.getDefault().post(new CodeSentEvent());
                Log.i("Sending code", "Success ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Sending code error:", response.toString());
            response.body().close();
        }
    }
}
