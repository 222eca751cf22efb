/*
 * Makes two blocking calls to Google Play's billing service in the background: one for the store
 * details of the given skus, one for the user's owned in-app purchases. A purchase is kept only
 * when its signature verifies with the helper's key. Failures come back as a failed BillingResult,
 * not an exception. The inventory reaches the listener whatever the outcome, so after a failure it
 * may be empty or partly filled.
 */
package com.brilavik.app.archivesdafriques.in_app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

// Reads the products' store details and the user's purchases off the main thread, then hands them
// to the listener on the main thread
class InventoryTask extends AsyncTask<Void, Void, BillingResult> {
    private final InAppBillingHelper helper;
    private final List<String> skus;
    private final OnInventoryLoadedListener listener;
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask makes the background writes
     * visible on the main thread.
     */
    private final Inventory inventory = new Inventory();

    InventoryTask(InAppBillingHelper helper, List<String> skus, OnInventoryLoadedListener listener) {
        this.helper = helper;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    protected BillingResult doInBackground(Void... voids) {
        String packageName = helper.context.getPackageName();
        try {
            Bundle asked = new Bundle();
            asked.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
            // Requires that startSetup has connected, since helper.service is null until then.
            Bundle details = helper.service.getSkuDetails(InAppBillingHelper.API_VERSION, packageName,
                    InAppBillingHelper.IN_APP, asked);
            Bundle owned = helper.service.getPurchases(InAppBillingHelper.API_VERSION, packageName,
                    InAppBillingHelper.IN_APP, null);
            if (details.getInt("RESPONSE_CODE") != InAppBillingHelper.PLAY_OK
                    || owned.getInt("RESPONSE_CODE") != InAppBillingHelper.PLAY_OK) {
                return new BillingResult(false, "Google Play did not list the products and purchases (answers "
                        + details.getInt("RESPONSE_CODE") + ", " + owned.getInt("RESPONSE_CODE") + ")");
            }
            for (String product : details.getStringArrayList("DETAILS_LIST")) {
                inventory.addProduct(new ProductDetails(product));
            }
            List<String> purchases = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists are read in step, so purchase i is checked against signature i; for
            // example, three purchases with one bad signature give an inventory holding two.
            for (int i = 0; i < purchases.size(); i++) {
                if (helper.verified(purchases.get(i), signatures.get(i))) {
                    inventory.addPurchase(new Purchase(purchases.get(i)));
                } else {
                    Log.w("InAppBillingHelper", "A purchase that the app's key does not verify is left out");
                }
            }
            return new BillingResult(true, "Google Play listed the products and purchases");
        } catch (RemoteException | JSONException e) {
            return new BillingResult(false, "Google Play's products and purchases cannot be read: " + e);
        }
    }

    @Override
    protected void onPostExecute(BillingResult result) {
        listener.onInventoryLoaded(result, inventory);
    }
}
