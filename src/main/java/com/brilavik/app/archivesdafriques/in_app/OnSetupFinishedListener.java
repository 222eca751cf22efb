/*
 * Hears whether binding succeeded and Google Play supports in-app billing.
 */
package com.brilavik.app.archivesdafriques.in_app;

public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
