package com.brilavik.app.archivesdafriques.activities;

import android.view.View;

/**
 * Unsubscribe button: shows the progress view, hides the button and sends the request.
 */
class AccountClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.unsubscribeButton.setVisibility(View.GONE);
        activity.unsubscribe();
    }
}
