/*
 * Handles the HTTP reply to an air-time subscription request and reports outcomes as
 * PaymentResultEvent posts on the default EventBus. Network failures, unsuccessful replies and
 * unparsable JSON post a failed event with the same French error text and an empty status. A JSON
 * reply whose message reads success in any letter case posts a success event. It then stores a
 * CurrentSubscription row for the activity's chosen subscription, linked to the first stored phone
 * number.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.events.PaymentResultEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.CurrentSubscription;
import greendao.PhoneNumber;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class AirTimeSubscribeCallback implements Callback {
    private final SummaryBuyingActivity activity;
    AirTimeSubscribeCallback(SummaryBuyingActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("AirTime","fail : "+e.toString());
        de.greenrobot.event.EventBus.getDefault().post(new PaymentResultEvent(false,"Une erreur est survenue. Abonnement non effectué.",""));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if(response.isSuccessful()){
            JSONObject jsonResult;
            try {
                // A body that is not a JSON object, or that lacks the message or status key,
                // throws JSONException and ends in the generic failure event below.
                jsonResult = new JSONObject(response.body().string());
                Log.i("response",jsonResult.toString());
                if(jsonResult.getString("message").toLowerCase().equals("success")){
                    // The success event is posted before the row is saved, so subscribers can
                    // react while the subscription is not yet in the database.
                    de.greenrobot.event.EventBus.getDefault().post(new PaymentResultEvent(true, jsonResult.getString("message"),jsonResult.getString("status")));
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    // The end date is now plus 7 days for week, or plus one calendar month for
                    // month; for example, 31 January plus one month gives the last day of
                    // February. Any other interval leaves the end date at now.
                    if(this.activity.subscription.getInterval().equals("week")){
                        cal.add(Calendar.DATE,7);
                    }else if(this.activity.subscription.getInterval().equals("month")){
                        cal.add(Calendar.MONTH,1);
                    }
                    Date enddate = cal.getTime();
                    CurrentSubscription subscription=new CurrentSubscription();
                    subscription.setSubscriptionId(this.activity.subscription.getId());
                    // Takes the first stored PhoneNumber; with none stored, get(0) throws
                    // IndexOutOfBoundsException, which the JSONException catch does not handle.
                    subscription.setPhoneNumberId(((PhoneNumber) ((MyApplication)this.activity.getApplication()).getDaoSession().getPhoneNumberDao().loadAll().get(0)).getId());
                    subscription.setStartDate(new Date());
                    subscription.setEndDate(enddate);
                    ((MyApplication)this.activity.getApplication()).getDaoSession().insert(subscription);
                }else{
                    de.greenrobot.event.EventBus.getDefault().post(new PaymentResultEvent(false, jsonResult.getString("message"),jsonResult.getString("status")));
                }
                // Reached for both accepted and refused replies once parsing succeeds.
                Log.i("AirTime", "Success ");
            } catch (JSONException e) {
                e.printStackTrace();
                de.greenrobot.event.EventBus.getDefault().post(new PaymentResultEvent(false,"Une erreur est survenue. Abonnement non effectué.",""));
            }
        }else{
            Log.e("AirTime error", response.toString());
            de.greenrobot.event.EventBus.getDefault().post(new PaymentResultEvent(false,"Une erreur est survenue. Abonnement non effectué.",""));
        }
    }
}
