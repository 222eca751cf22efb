package com.brilavik.app.archivesdafriques.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brilavik.app.archivesdafriques.events.FlagHolder;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

/**
 * Started when the app is bound; creating it clears the media notification and stops playback.
 */
public class KillNotificationsService extends Service {

    private final IBinder binder = new KillNotificationsBinder(this, this);

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        // Cancel-notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the media notification id used by MediaPlayerService.
        notificationManager.cancel(1);

        // Stop current song
        if (MyApplication.getMediaPlayer().isPlaying()) {
            MyApplication.getMediaPlayer().stop();
            // A stopped player cannot start again, so the same url must be prepared anew.
            MyApplication.setCurrentUrl("");
        }

        //Notify that the player is not playing anymore.
        de.greenrobot.event.EventBus.getDefault().post(new FlagHolder(false));

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stopped at once, so that the next start creates it, and runs its cleanup, anew.
        stopSelf();
        return START_STICKY;
    }

}
