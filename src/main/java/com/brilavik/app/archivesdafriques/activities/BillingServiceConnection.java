/*
 * Keeps the activity's billingService reference in step with the bound service. It is set from the
 * binder through com.a.a.a.b_2.a on connect and cleared to null on disconnect.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection {
    private final FillGapBaseActivity activity;

    BillingServiceConnection(FillGapBaseActivity fillGapBaseActivity) {
        this.activity = fillGapBaseActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name,
                                   IBinder service) {
        activity.billingService = com.a.a.a.b_2.a(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Code that uses billingService has to allow for null after any disconnect.
        activity.billingService = null;
    }
}
