/*
 * Handles the choice made in the payment-method list shown for a locked video. Item 0 opens a
 * store-billing dialog whose buttons go to WalletDialogCallback. Any other item opens
 * SavePhoneNumberActivity. That screen gets the video's owner id when no phone number is stored,
 * and otherwise the first stored phone number's id.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.PhoneNumber;

class PaymentMethodSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final VideoItemClickListener parent;
    /**
     * Adapter position of the tapped row; row p maps to index p - 1 in the activity's videos list.
     */
    final int position;

    PaymentMethodSelectListener(VideoItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int which, CharSequence text) {
        // which is the index in payments_ways; only index 0 takes the store path, and every other
        // entry takes the phone path.
        if (which == 0) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this.parent.activity)
                    .title("S'abonner via Google Play")
                    .content(R.string.verifier_wallet)
                    .neutralText(R.string.verifier)
                    .positiveText(R.string.wallet_configurer)
                    .titleColor(ContextCompat.getColor(this.parent.activity, R.color.colorPrimaryDark))
                    .contentColor(ContextCompat.getColor(this.parent.activity, R.color.colorPrimaryDark))
                    .iconRes(R.drawable.google_play_store_icon)
                    .maxIconSize(96)
                    .callback(new WalletDialogCallback(this))
                    .show();
        } else {
            Bundle bundle = new Bundle();
            // The bundle carries only one of the two keys, chosen by whether any phone number is
            // saved.
            if(((MyApplication)this.parent.activity.getApplication()).getDaoSession().getPhoneNumberDao().loadAll().isEmpty()){
                bundle.putLong("id_video", this.parent.activity.videos.get(this.position - 1).getOwnerId());
            }else{
                bundle.putLong("phone_number_id", ((PhoneNumber) ((MyApplication)this.parent.activity.getApplication()).getDaoSession().getPhoneNumberDao().loadAll().get(0)).getId());
            }
            Intent intent = new Intent(this.parent.activity, SavePhoneNumberActivity.class);
            intent.putExtras(bundle);
            this.parent.activity.startActivity(intent);
        }
    }

}
