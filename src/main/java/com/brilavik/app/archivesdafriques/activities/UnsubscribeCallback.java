/*
 * Turns the reply to an unsubscribe request into a ResultEvent on the default EventBus. Network
 * failures carry the exception message; unsuccessful replies and bodies that are not JSON carry
 * the response's text form. Any JSON object in a successful reply counts as success, with its
 * status field or the string null when that field is absent.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.events.ResultEvent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class UnsubscribeCallback implements Callback {
    private final AccountActivity activity;
    UnsubscribeCallback(AccountActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("Unsubscribing","fail : "+e.toString());
        de.greenrobot.event.EventBus.getDefault().post(new ResultEvent(false,e.getMessage(),"null"));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if(response.isSuccessful()){
            JSONObject jsonResult;
            try {
                jsonResult = new JSONObject(response.body().string());
                Log.i("response",jsonResult.toString());
                // The literal string null stands for a missing status, matching the failure
                // events; it is not a Java null.
                String status = "null";
                if(jsonResult.has("status")){
                    status = jsonResult.getString("status");
                }
                de.greenrobot.event.EventBus.getDefault().post(new ResultEvent(true, "Success",status));
                Log.i("Unsubscribing", "Success ");
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error is reported as a failure even though the HTTP call succeeded.
                de.greenrobot.event.EventBus.getDefault().post(new ResultEvent(false, response.toString(),"null"));
            }
        }else{
            Log.e("Unsubscribing error", response.toString());
            de.greenrobot.event.EventBus.getDefault().post(new ResultEvent(false, response.toString(),"null"));
        }
    }
}
