/*
 * Finishes the held SavePhoneNumberActivity when the dialog this listener is attached to is
 * cancelled, for example with the back key; a plain dismiss does not call it.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.DialogInterface;

class CountryDialogCancelListener implements DialogInterface.OnCancelListener {
    final SavePhoneNumberActivity activity;

    CountryDialogCancelListener(SavePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
