/*
 * Cancel listener bound to SavePhoneNumberActivity, kept for the subscription dialog.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.DialogInterface;

/**
 * Cancelling the subscription dialog closes the save-number screen.
 */
class SubscriptionDialogCancelListener implements DialogInterface.OnCancelListener {
    final SavePhoneNumberActivity activity;

    SubscriptionDialogCancelListener(SavePhoneNumberActivity activity) {
        this.activity = activity;
    }

    /**
     * Only cancellation reaches here; closing the dialog by choosing an option or calling
     * dismiss() does not.
     */
    @Override public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
