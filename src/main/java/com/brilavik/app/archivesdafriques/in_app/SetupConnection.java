package com.brilavik.app.archivesdafriques.in_app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.a.a.a.b_2;

// Takes Google Play's billing service for the helper and asks it whether in-app products are sold
class SetupConnection implements ServiceConnection {
    private final InAppBillingHelper helper;
    private final OnSetupFinishedListener listener;

    SetupConnection(InAppBillingHelper helper, OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    /**
     * Runs on the main thread on every connection, so the listener may hear more than once.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A null service fails setup without calling Google Play.
        helper.service = b_2.a(binder);
        if (helper.service == null) {
            listener.onSetupFinished(new BillingResult(false, "Google Play gave no billing service"));
            return;
        }
        try {
            // Only a PLAY_OK answer makes setup succeed; any other code is passed on in the
            // message.
            int answer = helper.service.isBillingSupported(InAppBillingHelper.API_VERSION,
                    helper.context.getPackageName(), InAppBillingHelper.IN_APP);
            listener.onSetupFinished(new BillingResult(answer == InAppBillingHelper.PLAY_OK,
                    "Google Play billing for in-app products, answer " + answer));
        } catch (RemoteException e) {
            listener.onSetupFinished(new BillingResult(false, "Google Play's billing service failed: " + e));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The old binder's calls fail with a RemoteException until Google Play is bound again and
        // onServiceConnected runs once more
    }
}
