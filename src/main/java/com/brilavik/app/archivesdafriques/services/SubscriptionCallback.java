/*
 * Handles a JSON object whose "message" array lists purchase records. Records with pro_id
 * "SUBSCRIPTION" and "RESUBSCRIPTION" go through the same steps. The "number" must match a stored
 * PhoneNumber, "pro_desc" selects a Subscription plan by its description, and "subs_end_date"
 * becomes the end date of a new CurrentSubscription. Each qualifying record inserts a new row and
 * posts its own SubscriptionUpdatedEvent, so one reply can fire several events. Records with any
 * other pro_id are ignored.
 */
package com.brilavik.app.archivesdafriques.services;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.CurrentSubscription;
import greendao.PhoneNumber;
import greendao.PhoneNumberDao;
import greendao.Subscription;
import greendao.SubscriptionDao;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import com.brilavik.app.archivesdafriques.events.SubscriptionUpdatedEvent;

class SubscriptionCallback implements Callback {
    final RetrieveService retrieveService;

    SubscriptionCallback(RetrieveService retrieveService) {
        this.retrieveService = retrieveService;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A failure is only logged; no event is posted.
        Log.e("video bought", "fail");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(response.body().string());
                JSONArray messageJsonArray = json.getJSONArray("message");
                Log.i("response", json.toString());

                for (int i = 0; i < messageJsonArray.length(); i++) {


                    // The comparison is exact, so a pro_id in a different case is ignored.
                    if (messageJsonArray.getJSONObject(i).getString("pro_id").equals("SUBSCRIPTION")) {
                        // This first lookup only checks that the number is registered on the
                        // device; the same query is run again below to take the phone's id.
                        List list1 = retrieveService.daoSession.getPhoneNumberDao().queryBuilder().where(PhoneNumberDao.Properties.PhoneNumber.eq(messageJsonArray.getJSONObject(i).getString("number"))).list();
                        if (!list1.isEmpty()) {
                            CurrentSubscription subscription = new CurrentSubscription();
                            List<Subscription> subscriptions = (List<Subscription>) retrieveService.daoSession.getSubscriptionDao().queryBuilder().where(SubscriptionDao.Properties.Description.eq(messageJsonArray.getJSONObject(i).getString("pro_desc"))).list();
                            // When several plans share the same description, the first one
                            // returned is used.
                            subscription.setSubscriptionId(subscriptions.get(0).getId());
                            List<PhoneNumber> phones = (List<PhoneNumber>) retrieveService.daoSession.getPhoneNumberDao().queryBuilder().where(PhoneNumberDao.Properties.PhoneNumber.eq(messageJsonArray.getJSONObject(i).getString("number"))).list();
                            subscription.setPhoneNumberId(phones.get(0).getId());
                            // The end date is read year first (four-digit year, then month, then
                            // day), unlike the day-first dates in the podcast callback.
                            subscription.setEndDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(messageJsonArray.getJSONObject(i).getString("subs_end_date")));
                            // The current device time; a record whose end date is not later than
                            // this is dropped without being stored.
                            Date my = new Date();
                            // only subscriptions that have not yet expired are stored
                            if (subscription.getEndDate().after(my)) {
                                retrieveService.daoSession.insert(subscription);
                                EventBus.getDefault().post(new SubscriptionUpdatedEvent());
                            }
                        }

                    }
                    // Written as a separate if rather than an else-if, but because a pro_id cannot
                    // equal both strings, at most one branch runs for each record.
                    if (messageJsonArray.getJSONObject(i).getString("pro_id").equals("RESUBSCRIPTION")) {
                        List list1 = retrieveService.daoSession.getPhoneNumberDao().queryBuilder().where(PhoneNumberDao.Properties.PhoneNumber.eq(messageJsonArray.getJSONObject(i).getString("number"))).list();
                        if (!list1.isEmpty()) {
                            CurrentSubscription subscription = new CurrentSubscription();
                            List<Subscription> subscriptions = (List<Subscription>) retrieveService.daoSession.getSubscriptionDao().queryBuilder().where(SubscriptionDao.Properties.Description.eq(messageJsonArray.getJSONObject(i).getString("pro_desc"))).list();
                            subscription.setSubscriptionId(subscriptions.get(0).getId());
                            List<PhoneNumber> phones = (List<PhoneNumber>) retrieveService.daoSession.getPhoneNumberDao().queryBuilder().where(PhoneNumberDao.Properties.PhoneNumber.eq(messageJsonArray.getJSONObject(i).getString("number"))).list();
                            subscription.setPhoneNumberId(phones.get(0).getId());
                            subscription.setEndDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(messageJsonArray.getJSONObject(i).getString("subs_end_date")));
                            Date my = new Date();
                            if (subscription.getEndDate().after(my)) {
                                retrieveService.daoSession.insert(subscription);
                                EventBus.getDefault().post(new SubscriptionUpdatedEvent());
                            }
                        }

                    }

                }

                Log.i("video bought", "Success ");
            } catch (JSONException e) {
                // A malformed reply ends the loop; rows inserted and events posted before it
                // remain.
                e.printStackTrace();
            } catch (ParseException e) {
                // A date in another layout also ends the loop, so the records after it are not
                // processed.
                e.printStackTrace();
            }
        } else {
            // An error status is only logged, and no event is posted.
            Log.e("video bought error:", response.toString());
        }
    }
}
