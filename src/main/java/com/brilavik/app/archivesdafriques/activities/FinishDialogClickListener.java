/*
 * Closes the SummaryBuyingActivity when the success dialog's positive button is pressed, ignoring
 * which dialog or action triggered the callback.
 */
package com.brilavik.app.archivesdafriques.activities;

class FinishDialogClickListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final SummaryBuyingActivity activity;

    FinishDialogClickListener(SummaryBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        activity.finish();
    }
}
