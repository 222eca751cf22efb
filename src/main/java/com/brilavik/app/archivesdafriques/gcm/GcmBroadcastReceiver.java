/*
 * Sends every received broadcast intent, extras intact, on to GCMNotificationIntentService in this
 * app's package, then reports success to the broadcast's sender.
 */
package com.brilavik.app.archivesdafriques.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.brilavik.app.archivesdafriques.services.GCMNotificationIntentService;

/**
 * Receives GCM messages and hands them to GCMNotificationIntentService under a wake lock
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GCMNotificationIntentService.class.getName());
        // startWakefulService takes a wake lock that the service must release through
        // completeWakefulIntent, or the device stays awake.
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }
}
