package com.brilavik.app.archivesdafriques.activities;

import android.view.View;

/**
 * Retry button: shows the loading view again and reloads the account.
 */
class AccountClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.retryView.setVisibility(View.GONE);
        activity.loadAccount();
    }
}
