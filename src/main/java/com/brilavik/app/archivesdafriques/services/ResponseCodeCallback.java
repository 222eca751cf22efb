/*
 * Reads a JSON object holding a "code" array together with "en" and "fr" message texts. It stores
 * one ResponseCode row, with both messages, for each code not yet in the table. Unlike the podcast
 * callback, it posts no event on any path: failures and errors are only logged.
 */
package com.brilavik.app.archivesdafriques.services;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.ResponseCode;
import greendao.ResponseCodeDao;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResponseCodeCallback implements Callback {
    final RetrieveService retrieveService;

    ResponseCodeCallback(RetrieveService retrieveService) {
        this.retrieveService = retrieveService;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Only a log line is written; no refresh event is posted.
        Log.e("codes request", "fail");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(response.body().string());
                JSONArray codeArray = json.getJSONArray("code");
                Log.i("response", json.toString());

                // every code of the array shares the same English and French texts
                for (int i = 0; i<codeArray.length(); i++) {

                    // Codes are looked up by their exact string. A code already stored keeps its
                    // old messages and is not updated.
                    List list1 = retrieveService.daoSession.getResponseCodeDao().queryBuilder().where(ResponseCodeDao.Properties.Code.eq(codeArray.getString(i))).list();
                    if (list1.isEmpty()) {
                        ResponseCode code = new ResponseCode();
                        code.setCode(codeArray.getString(i));
                        code.setMessageEn(json.getString("en"));
                        code.setMessageFr(json.getString("fr"));
                        retrieveService.daoSession.insert(code);


                    }


                }
                Log.i("codes request", "Success ");
            } catch (JSONException e) {
                // A malformed reply stops the loop, but codes inserted before the error stay
                // stored.
                e.printStackTrace();
            }

        }else {
            Log.e("codes request error:", response.toString());
        }
    }
}
