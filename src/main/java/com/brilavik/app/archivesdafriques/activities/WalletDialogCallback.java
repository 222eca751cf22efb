/*
 * Button handler for the store subscription dialog. The positive button starts the activity's
 * purchase flow, and a BillingException from it is only printed. The neutral button opens the
 * wallet web page.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.net.Uri;

import com.brilavik.app.archivesdafriques.in_app.BillingException;

class WalletDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    private final PaymentMethodSelectListener parent;

    WalletDialogCallback(PaymentMethodSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        try {
            this.parent.parent.activity.startPurchase();
        } catch (BillingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeutral(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // ACTION_VIEW with an http URI lets any installed browser handle the page.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wallet.google.com"));
        this.parent.parent.activity.startActivity(browser);
    }
}
