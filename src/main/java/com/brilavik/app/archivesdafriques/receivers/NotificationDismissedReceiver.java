package com.brilavik.app.archivesdafriques.receivers;

import de.greenrobot.event.EventBus;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brilavik.app.archivesdafriques.events.FlagHolder;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

/**
 * Receives the delete intent of the media notification, so swiping it away stops playback and
 * clears the notification.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {
    public NotificationDismissedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stop the player
        MyApplication.getMediaPlayer().stop();
        // A stopped player cannot start again, so the same url must be prepared anew.
        MyApplication.setCurrentUrl("");

        // Cancel-notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the media notification id posted by MediaPlayerService.
        notificationManager.cancel(1);

        //Notify that the player is not playing anymore.
        EventBus.getDefault().post(new FlagHolder(false));

    }
}
