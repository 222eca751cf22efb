/*
 * Setup callback for the buying options screen: a failed billing setup is logged under the
 * activity's class name, and on success a BuyingInventoryListener tied to this object is built.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.in_app.BillingResult;
import com.brilavik.app.archivesdafriques.in_app.OnInventoryLoadedListener;
import com.brilavik.app.archivesdafriques.in_app.OnSetupFinishedListener;

class BuyingSetupListener implements OnSetupFinishedListener {
    /**
     * Package-visible so the inventory listener can log with this activity's class name.
     */
    final BuyingOptionsActivity activity;

    BuyingSetupListener(BuyingOptionsActivity buyingOptionsActivity) {
        this.activity = buyingOptionsActivity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d(this.activity.getLocalClassName(), "Problem setting up In-app Billing: " + result);
        } else {
            // Hooray, IAB is fully set up!
            OnInventoryLoadedListener mReceivedInventoryListener
                    = new BuyingInventoryListener(this);
        }
    }
}
