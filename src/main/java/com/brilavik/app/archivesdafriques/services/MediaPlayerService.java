/*
 * Runs the podcast player's media session and its media-style notification around the shared
 * MediaPlayer held by MyApplication. Each start command first builds the session through
 * setupMediaSession, which needs audio focus. It then reads the title and action from the intent
 * and forwards play, pause or stop to the session's transport controls. MediaSessionCallback does
 * the work: it starts, pauses or seeks the player and posts FlagHolder, PlayOffline, MediaPrepare
 * and TrackUpdate events on EventBus. Play and pause redraw notification 1 with the opposite
 * button; NotificationDismissedReceiver and KillNotificationsService also cancel that
 * notification.
 */
package com.brilavik.app.archivesdafriques.services;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat.Action;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.app.NotificationCompat;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.activities.AudioPlayerActivity;
import com.brilavik.app.archivesdafriques.events.FlagHolder;
import com.brilavik.app.archivesdafriques.events.MediaPrepare;
import com.brilavik.app.archivesdafriques.events.PlayOffline;
import com.brilavik.app.archivesdafriques.events.TrackUpdate;
import com.brilavik.app.archivesdafriques.receivers.MediaReceiver;
import com.brilavik.app.archivesdafriques.receivers.NotificationDismissedReceiver;
import com.brilavik.app.archivesdafriques.utils.MultiAction;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Podcast;
import greendao.PodcastDao;

public class MediaPlayerService extends Service {

    /**
     * ***************************************************************
     * *******************Variables declarations**********************
     * **************************************************************
     */

    // Media stuff: notifications
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat mediaController;
    /**
     * Not assigned anywhere in this class, so the null check in onStartCommand passes on every
     * call.
     */
    private MediaSessionManager sessionManager;


    /**
     * Set to MyApplication's shared player only once audio focus is granted; the session callback
     * uses it without a null check.
     */
    MediaPlayer mediaPlayer; // The mediaPlayer it self!
    /**
     * Set in onStartCommand from the title extra or from the podcast matching the current audio,
     * then used as the notification title, as the button extra and as the lookup key in
     * showMediaNotification.
     */
    private String currentTitle; // Title of the podcast being played

    /**
     * ***************************************************************
     * **************Handling android 5.0 notifications***************
     * ***************************************************************
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    final Action createAction(int iconRes, String title, String action) {
        // Notification buttons send their action and the title back to this service, handled in
        // onStartCommand.
        Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
        intent.setAction(action);
        // Carries the current title back, so onStartCommand can restore currentTitle when the
        // button is pressed.
        intent.putExtra("title", currentTitle);

        // Every action shares request code 1 and differs only by action string, which makes each
        // PendingIntent distinct; the title extra is updated on each call.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new Action.Builder(iconRes, title, pendingIntent).build();
    }

    /**
     * *********************************************************************************************
     * **************Code for handling media session, broadcast notification and receiver***********
     * *********************************************************************************************
     */

    // Class to handle the session action
    private class MediaSessionCallback extends MediaSessionCompat.Callback {

        final MediaPlayerService playerService;


        public MediaSessionCallback(MediaPlayerService serv) {
            playerService = serv;
        }

        @Override
        public void onPlay() {
            super.onPlay();


            // A non-empty current audio takes this branch, and PlayOffline is posted before the
            // code chooses between preparing and resuming.
            if (!MyApplication.getCurrentAudio().isEmpty()) {

                de.greenrobot.event.EventBus.getDefault().post(new PlayOffline(MyApplication.getCurrentAudio(), playerService.currentTitle));

                // Prepare again when no URL is set or when it already equals the current audio.
                // For example, audio "a" with URL "" or "a" posts MediaPrepare, while URL "b"
                // resumes the player directly.
                if (MyApplication.getCurrentUrl() == null || MyApplication.getCurrentUrl().isEmpty() || MyApplication.getCurrentUrl().equals(MyApplication.getCurrentAudio())) {
                    MyApplication.setCurrentUrl(MyApplication.getCurrentAudio());
                    de.greenrobot.event.EventBus.getDefault().post(new MediaPrepare(MyApplication.getCurrentAudio(), playerService.currentTitle));
                } else {
                    // Resuming skips preparation, so the player must already hold prepared data;
                    // the notification then offers pause.
                    mediaPlayer.start();

                    de.greenrobot.event.EventBus.getDefault().post(new FlagHolder(true));
                    playerService.showMediaNotification(playerService.createAction(R.drawable.ic_pause_mdpi, "pause", "action_pause"));
                }
            } else {
                // With no current audio and no URL there is nothing to play, so only an error
                // toast is shown.
                if (MyApplication.getCurrentUrl() == null || MyApplication.getCurrentUrl().isEmpty()) {
                    MultiAction.toast(R.string.error_nodata, MyApplication.getContext());
                } else {
                    mediaPlayer.start();

                    de.greenrobot.event.EventBus.getDefault().post(new FlagHolder(true));
                    playerService.showMediaNotification(playerService.createAction(R.drawable.ic_pause_mdpi, "pause", "action_pause"));
                }
            }
        }

        @Override
        public void onPause() {
            super.onPause();

            mediaPlayer.pause();
            de.greenrobot.event.EventBus.getDefault().post(new FlagHolder(false));
            // Redraws the notification with a play button, so the next press sends action_play.
            playerService.showMediaNotification(playerService.createAction(R.drawable.ic_play_arrow_mdpi, "play", "action_play"));
        }

        @Override
        public void onStop() {
            super.onStop();

            // Stop pauses the player instead of stopping it, posts FlagHolder(false) and
            // TrackUpdate(0), and deactivates the session.
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();

            de.greenrobot.event.EventBus.getDefault().post(new FlagHolder(false));
            de.greenrobot.event.EventBus.getDefault().post(new TrackUpdate(0));

            NotificationManager notificationManager = (NotificationManager) playerService.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 1 is the media notification shown by showMediaNotification.
            notificationManager.cancel(1);

            mediaSession.setActive(false);

        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);

            // The long position is narrowed to int, the type MediaPlayer.seekTo takes.
            mediaPlayer.seekTo((int) pos);
        }
    }

    // Create media session
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupMediaSession() {
        // Called from onStartCommand whenever sessionManager is null, so each start command
        // requests focus and builds a fresh session and controller.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Request code 1 with no flags; it is set as the session's media button receiver below,
        // separate from the request-code-0 intent passed to the constructor.
        PendingIntent mediaButtonReceiver = PendingIntent.getBroadcast(
                getApplicationContext(), 1, new Intent(this, MediaReceiver.class), 0
        );
        // Without audio focus no session is created, so mediaSession and mediaController stay null
        // and onStartCommand ignores the actions.
        int result = audioManager.requestAudioFocus(
                new MediaAudioFocusListener(this),
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // If we can get the audiofocus
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Get the shared MediaPlayer
            mediaPlayer = MyApplication.getMediaPlayer();

            // Set the media session parameter
            mediaSession = new MediaSessionCompat(getApplicationContext(),
                    "simple player session",
                    new ComponentName(getApplicationContext(), MediaReceiver.class),
                    PendingIntent.getBroadcast(this, 0, new Intent(getApplicationContext(), MediaReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT));

            // Set the media button receiver
            mediaSession.setMediaButtonReceiver(mediaButtonReceiver);


            // Create the controller
            try {
                // If this throws, mediaController stays null and transport actions in
                // onStartCommand are ignored.
                mediaController = new MediaControllerCompat(
                        getApplicationContext(),
                        mediaSession.getSessionToken()
                );
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Set the callback to control all medisessions request (play, pause, stop)
            mediaSession.setCallback(new MediaSessionCallback(this));

        }
    }

    // Show the notification to control the media
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showMediaNotification(Action action) {
        // Looks up the podcast by currentTitle and takes the first match; a title with no stored
        // podcast throws here, before any notification is built.
        Podcast podcast = ((MyApplication) this.getApplication()).getDaoSession().getPodcastDao().queryBuilder().where(PodcastDao.Properties.Title.eq(currentTitle)).list().get(0);

        Bundle b = new Bundle();
        b.putString("url", podcast.getAudio());
        b.putString("title", podcast.getTitle());

        Intent i = new Intent(this, AudioPlayerActivity.class);
        i.putExtras(b);

        // Swiping the notification away broadcasts to NotificationDismissedReceiver, which stops
        // the player, clears the current URL and cancels id 1.
        Intent disconnectIntent = new Intent(this, NotificationDismissedReceiver.class);
        disconnectIntent.setAction("action_stop");

        PendingIntent dismissIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, disconnectIntent, 0);
        // CLEAR_TOP with SINGLE_TOP hands the intent to an AudioPlayerActivity already on top
        // instead of stacking a new one. FLAG_CANCEL_CURRENT replaces the previous PendingIntent,
        // so the url and title extras are current.
        PendingIntent notificationTouched = PendingIntent.getActivity(this, 0, i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_CANCEL_CURRENT);

        /* Build the notification
           Set Style to MediaStyle and add a session to control it*/
        NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notif)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.large_notif))
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentText("Podcast | Archives d'Afrique")
                .setContentTitle(currentTitle)
                .setContentIntent(notificationTouched)
                .setDeleteIntent(dismissIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setStyle(new NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken()));
        // Only one action is added: pause while playing, play while paused, as chosen by the
        // callers.
        builder.addAction(action);

        // Show the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is shared with the cancel calls in onStop, onTaskRemoved,
        // NotificationDismissedReceiver and KillNotificationsService, and each notify replaces the
        // previous notification.
        notificationManager.notify(1, builder.build());
    }



    /**
     * ***************************************************************
     * *************************Class Methods*************************
     * ***************************************************************
     */
    @Override
    public IBinder onBind(Intent intent) {
        // We are not interested with binder
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (sessionManager == null) {
            setupMediaSession();
        }

        // Actions to control the media player
        if (intent != null && intent.getAction() != null && mediaController != null) {
            // Button intents from createAction carry a title extra; a Bundle without that key
            // leaves currentTitle null.
            if (intent.getExtras() != null)
                currentTitle = intent.getExtras().getString("title");
            else {
                // With no extras, the title is taken from the podcast whose Audio column equals
                // the current audio; an empty current audio ends the command with no action.
                if (!MyApplication.getCurrentAudio().isEmpty()) {
                    // Get The podcast title
                    Podcast podcast = ((MyApplication) getApplication()).getDaoSession().getPodcastDao().queryBuilder().where(PodcastDao.Properties.Audio.eq(MyApplication.getCurrentAudio())).list().get(0);
                    currentTitle = podcast.getTitle();
                } else
                    return super.onStartCommand(intent, flags, startId);
            }

            String action = intent.getAction();

            // Actions match case-insensitively, and an unknown action string is ignored. Each
            // control call reaches MediaSessionCallback.
            if (action.equalsIgnoreCase("action_play")) {
                mediaController.getTransportControls().play();

            } else if (action.equalsIgnoreCase("action_pause")) {

                mediaController.getTransportControls().pause();

            } else if (action.equalsIgnoreCase("action_stop")) {
                mediaController.getTransportControls().stop();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onUnbind(Intent intent) {

        // Releases the session built by the last setupMediaSession call.
        mediaSession.release();
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clearing the task removes only notification 1; the shared player and the session keep
        // their state.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
}
