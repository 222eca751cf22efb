package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.PhoneNumber;

class PaymentMethodSelectListener implements com.afollestad.materialdialogs.s {
    final VideoItemClickListener parent;
    final int position;

    PaymentMethodSelectListener(VideoItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void a(com.afollestad.materialdialogs.j dialog, View view, int which, CharSequence text) {
        if (which == 0) {
            new com.afollestad.materialdialogs.o(this.parent.activity)
                    .a("S'abonner via Google Play")
                    .c(R.string.verifier_wallet)
                    .g(R.string.verifier)
                    .f(R.string.wallet_configurer)
                    .a(ContextCompat.getColor(this.parent.activity, R.color.colorPrimaryDark))
                    .d(ContextCompat.getColor(this.parent.activity, R.color.colorPrimaryDark))
                    .b(R.drawable.google_play_store_icon)
                    .h(96)
                    .a(new WalletDialogCallback(this))
                    .e();
        } else {
            Bundle bundle = new Bundle();
            if(((MyApplication)this.parent.activity.getApplication()).getDaoSession().getPhoneNumberDao().e().isEmpty()){
                bundle.putLong("id_video", this.parent.activity.videos.get(this.position - 1).getOwnerId());
            }else{
                bundle.putLong("phone_number_id", ((PhoneNumber) ((MyApplication)this.parent.activity.getApplication()).getDaoSession().getPhoneNumberDao().e().get(0)).getId());
            }
            Intent intent = new Intent(this.parent.activity, SavePhoneNumberActivity.class);
            intent.putExtras(bundle);
            this.parent.activity.startActivity(intent);
        }
    }

}
