/*
 * Sends the subscription request with the service's spid and shows the progress dialog, storing it
 * so the result handler can dismiss it.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
    final SummaryBuyingActivity activity;

    SubscribeClickListener(SummaryBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.subscribe(activity.service.getSpid());
        activity.dialog = activity.progressDialogBuilder.show();
    }
}
