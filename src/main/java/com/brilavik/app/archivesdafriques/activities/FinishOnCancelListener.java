/*
 * Finishes the SavePhoneNumberActivity as soon as any dialog this listener is set on gets
 * cancelled, so the screen does not stay open behind it.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final SavePhoneNumberActivity activity;

    FinishOnCancelListener(SavePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
