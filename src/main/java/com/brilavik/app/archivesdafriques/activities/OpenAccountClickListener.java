/*
 * On click, opens AccountActivity and finishes the buying options screen, so pressing back from
 * the account screen does not return to it.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.view.View;

class OpenAccountClickListener implements View.OnClickListener {
    private final BuyingOptionsActivity activity;

    OpenAccountClickListener(BuyingOptionsActivity buyingOptionsActivity) {
        this.activity = buyingOptionsActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, AccountActivity.class));
        this.activity.finish();
    }
}
