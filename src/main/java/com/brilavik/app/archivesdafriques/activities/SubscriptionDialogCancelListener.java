package com.brilavik.app.archivesdafriques.activities;

import android.content.DialogInterface;

/**
 * Cancelling the phone dialog closes the save-number screen.
 */
class PhoneDialogCancelListener implements DialogInterface.OnCancelListener {
    final SavePhoneNumberActivity activity;

    PhoneDialogCancelListener(SavePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
