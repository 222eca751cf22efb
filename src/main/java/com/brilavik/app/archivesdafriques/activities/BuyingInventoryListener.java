/*
 * Inventory callback for the buying screen that logs a failed result under the activity's class
 * name and does nothing on success.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.in_app.BillingResult;
import com.brilavik.app.archivesdafriques.in_app.Inventory;
import com.brilavik.app.archivesdafriques.in_app.OnInventoryLoadedListener;

class BuyingInventoryListener implements OnInventoryLoadedListener {
    private final BuyingSetupListener parent;

    BuyingInventoryListener(BuyingSetupListener buyingSetupListener) {
        this.parent = buyingSetupListener;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        if (result.isFailure()) {
            Log.d(this.parent.activity.getLocalClassName(), "Failure: " + result);
        }
    }
}
