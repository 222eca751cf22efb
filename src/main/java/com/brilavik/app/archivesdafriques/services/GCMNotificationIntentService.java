package com.brilavik.app.archivesdafriques.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.activities.MainActivity;
import com.brilavik.app.archivesdafriques.gcm.GcmBroadcastReceiver;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * The {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake
 * lock for this service while the service does its work. When the service is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GCMNotificationIntentService extends IntentService {

    /**
     * The worker thread name differs from the class name; only the name passed here labels the
     * thread.
     */
    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    private void showMessageNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE);
        Intent i = new Intent(getBaseContext(), MainActivity.class);

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message.
        PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder b = new NotificationCompat.Builder(getBaseContext())
                .setSmallIcon(R.drawable.ic_notif)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setContentText(message);

        b.setAutoCancel(true);

        b.setDefaults(android.app.Notification.DEFAULT_ALL);

        b.setContentIntent(contentIntent);


        // Id 1908 keeps message notifications apart from the media notification (id 1), so a new
        // message replaces the previous message only.
        notificationManager.notify(1908, b.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);

        // Only regular GCM data messages with a payload are shown; other types still release the
        // wake lock below.
        if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_GCM.equals(messageType)) {

            // Show a message
            if (extras.getString("message") != null && !extras.getString("message").isEmpty()) {
                showMessageNotification(extras.getString("message"));
            }

            Log.i("GCMNotifIntentService", "Received:" + extras.toString());
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
