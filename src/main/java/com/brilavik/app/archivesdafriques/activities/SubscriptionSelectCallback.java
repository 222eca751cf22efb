/*
 * Turns a chosen subscription into the next step. It closes the list dialog and passes the
 * subscription's id and the registerId picked earlier to SummaryBuyingActivity as extras. It then
 * finishes the phone number screen. Position i indexes subscriptions directly, so that list must
 * match the dialog's item order.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.os.Bundle;

import greendao.Subscription;

import java.util.List;

class SubscriptionSelectCallback implements com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter.Callback {
    final SavePhoneNumberActivity activity;
    final List subscriptions;

    SubscriptionSelectCallback(SavePhoneNumberActivity activity, List subscriptions) {
        this.activity = activity;
        this.subscriptions = subscriptions;
    }

    @Override
    public void onMaterialListItemSelected(int i, com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem item) {
        activity.subscriptionDialog.dismiss();
        Bundle b2 = new Bundle();
        b2.putLong("id_subscription", ((Subscription) subscriptions.get(i)).getId());
        b2.putLong("id_register", activity.registerId);
        Intent intent = new Intent(activity, SummaryBuyingActivity.class);
        intent.putExtras(b2);
        activity.startActivity(intent);
        activity.finish();
    }
}
