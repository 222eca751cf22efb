/*
 * Click listener whose onClick has an empty body, so clicks on a view using it do nothing.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    private final BuyingOptionsActivity activity;

    NoOpClickListener(BuyingOptionsActivity buyingOptionsActivity) {
        this.activity = buyingOptionsActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
