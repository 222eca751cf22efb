/*
 * Turns media-key presses into start intents for MediaPlayerService. Only key-down events for
 * play, pause, play/pause and stop are handled, and play/pause chooses between play and pause from
 * the shared player's state. The podcast whose audio equals the current url supplies the title
 * extra; with no match, nothing is sent.
 */
package com.brilavik.app.archivesdafriques.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.brilavik.app.archivesdafriques.services.MediaPlayerService;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import java.util.List;

import greendao.Podcast;
import greendao.PodcastDao;

/**
 * Receives the media buttons and passes them to MediaPlayerService as play, pause or stop
 */
public class MediaReceiver extends BroadcastReceiver {
    public MediaReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Key-up events are dropped so that one press sends one action.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN)
            return;

        String action;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                action = "action_play";
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                action = "action_pause";
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Read from the shared MediaPlayer at the moment of the press; for example, a
                // playing track gives action_pause.
                action = MyApplication.getMediaPlayer().isPlaying() ? "action_pause" : "action_play";
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                action = "action_stop";
                break;
            default:
                return;
        }

        // The service takes the title of the podcast in the player, as the notification's buttons give it
        List<Podcast> podcasts = ((MyApplication) context.getApplicationContext()).getDaoSession().getPodcastDao()
                .queryBuilder().where(PodcastDao.Properties.Audio.eq(MyApplication.getCurrentUrl())).list();
        // An empty result, as when the current url is still the empty string set at startup, sends
        // nothing.
        if (podcasts.isEmpty())
            return;

        Intent serviceIntent = new Intent(context, MediaPlayerService.class);
        serviceIntent.setAction(action);
        serviceIntent.putExtra("title", podcasts.get(0).getTitle());
        context.startService(serviceIntent);
    }
}
