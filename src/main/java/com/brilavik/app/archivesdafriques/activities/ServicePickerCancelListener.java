/*
 * Cancel listener for the operator picker; cancelling leaves the activity's state unchanged.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.DialogInterface;

class ServicePickerCancelListener implements DialogInterface.OnCancelListener {
    final PhoneNumbersActivity activity;

    ServicePickerCancelListener(PhoneNumbersActivity activity) {
        this.activity = activity;
    }

    @Override public void onCancel(DialogInterface dialog) {
    }
}
