package com.brilavik.app.archivesdafriques.in_app;

/**
 * Called at most once per launched purchase, on the thread that calls handleActivityResult.
 */
public interface OnPurchaseFinishedListener {
    // purchase is null unless the result is a success
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
