/*
 * Handles the end of a store purchase from the video list. A failed result is logged and dropped.
 * A purchase whose SKU is package_name followed by .abonnement stores a CurrentSubscription that
 * runs one calendar month from now and is linked to the first saved phone number, then reloads the
 * videos. Any other SKU, or a null purchase, changes nothing.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.in_app.BillingResult;
import com.brilavik.app.archivesdafriques.in_app.OnPurchaseFinishedListener;
import com.brilavik.app.archivesdafriques.in_app.Purchase;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.CurrentSubscription;
import greendao.PhoneNumber;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class PurchaseFinishedListener implements OnPurchaseFinishedListener {
    private final VideoListActivity activity;

    PurchaseFinishedListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        if (result.isFailure()) {
            Log.d(this.activity.getLocalClassName(), "Error purchasing: " + result);
            return;
        } else if (purchase != null
                && purchase.getSku().equals(this.activity.getString(R.string.package_name)+"."+"abonnement")) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // Month arithmetic follows Calendar, so 31 March plus one month gives 30 April.
            cal.add(Calendar.MONTH, 1);
            Date enddate = cal.getTime();
            CurrentSubscription subscription=new CurrentSubscription();
            // With no saved phone number, get(0) throws here, before any row is inserted.
            subscription.setPhoneNumberId(((PhoneNumber) ((MyApplication)activity.getApplication()).getDaoSession().getPhoneNumberDao().loadAll().get(0)).getId());
            subscription.setStartDate(new Date());
            subscription.setEndDate(enddate);
            ((MyApplication)activity.getApplication()).getDaoSession().insert(subscription);
            activity.loadVideos();
        }
    }
}
