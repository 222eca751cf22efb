/*
 * Plays one audio item in the application's shared MediaPlayer and shows its title, cover and
 * progress. onCreate reads the "url" and "title" extras, sends an Analytics screen view and loads
 * the cover of the podcast whose audio matches the url. If the url differs from the application's
 * current url, it stops and releases the old player, creates a new one and leaves preparation to
 * AudioPrepareTask. Otherwise it reuses the running player, restarts playback and starts
 * MediaPlayerService with "action_play". The seek bar shows progress in percent and is refreshed
 * every second while playing; touching it seeks.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.services.MediaPlayerService;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.PodcastDao;

public class AudioPlayerActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, View.OnClickListener, View.OnTouchListener {

    private SeekBar seekBar;
    ImageView playPauseButton;

    MediaPlayer mediaPlayer;
    String url;
    String title;

    Handler handler;

    /**
     * The track length in milliseconds; it is set here only when an already loaded player is
     * reused.
     */
    int duration;

    MyApplication application;


    private void initViews() {
        playPauseButton = (ImageView) findViewById(R.id.ButtonTestPlayPause);
        playPauseButton.setOnClickListener(this);


        seekBar = (SeekBar) findViewById(R.id.SeekBarTestPlay);
        // With max 99 the bar holds values 0 to 99, which are read as percent values.
        seekBar.setMax(99); // It means 100% .0-99
        seekBar.setOnTouchListener(this);


    }

    final void updateSeekProgress() {
        try {
            // Progress is position over duration times 100, e.g. 30000 ms of 120000 ms gives 0.25
            // * 100 = 25; if duration is 0, the float division gives NaN or infinity, which the
            // int cast turns into 0 or Integer.MAX_VALUE.
            seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / duration) * 100));
            if(mediaPlayer.isPlaying()) {
                UpdateProgressRunnable updateRunnable = new UpdateProgressRunnable(this);
                // The refresh repeats only while the player is playing, so pausing or finishing
                // ends the one-second loop.
                handler.postDelayed(updateRunnable, 1000);
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        seekBar.setSecondaryProgress(percent);
    }

    @TargetApi(21)
    @Override
    public void onClick(View v) {
        // A null player means no audio can be controlled yet, so the click only shows a toast.
        if (mediaPlayer == null) {
            Toast.makeText(this, "Buffering", Toast.LENGTH_SHORT).show();
            return;
        }

        if (v.getId() == R.id.ButtonTestPlayPause) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                playPauseButton.setImageResource(R.drawable.pause);
            } else {
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.play);
            }
            // Calling this right after start refreshes the bar at once and restarts the one-second
            // refresh loop.
            updateSeekProgress();
        }
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        playPauseButton.setImageResource(R.drawable.play);
    }

    @TargetApi(21)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);


        // Both extras must be present, or getExtras() or its reads fail.
        url = this.getIntent().getExtras().getString("url");
        title = this.getIntent().getExtras().getString("title");


        Tracker t = ((MyApplication) getApplication()).getTracker();

        // Set screen name.
        t.setScreenName("Lecteur audio " + title);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Setting texts
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);


        ImageView cover = (ImageView) findViewById(R.id.cover);

        // get(0) requires a stored podcast whose Audio equals the url; without one it throws.
        String coverUrl = ((MyApplication) getApplication()).getDaoSession().getPodcastDao().queryBuilder().where(PodcastDao.Properties.Audio.eq(url))
                .list().get(0).getCover();

        Glide.with(this)
                .load(coverUrl)
                .fitCenter()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .into(cover);

        mediaPlayer = MyApplication.getMediaPlayer();
        handler = MyApplication.getHandler();

        // getCurrentUrl must not return null here, since equals is called on it.
        if(!MyApplication.getCurrentUrl().equals(url)) {
            // New file needs to be downloaded and play
            MyApplication.setCurrentUrl(url);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            if (mediaPlayer.isPlaying()) {
                // Stop notification and sound
                mediaPlayer.stop();

                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Cancels the notification with id 1 together with stopping the sound.
                mNotifyMgr.cancel(1);
            }
            // The old player is released whether or not it was playing, and the field then refers
            // to the newly created one.
            mediaPlayer.release();
            mediaPlayer = MyApplication.createMediaPlayer();


            new AudioPrepareTask(this).execute();

            initViews();

        } else {
            // The reused player is already loaded, so its duration can be read at once.
            duration = mediaPlayer.getDuration();
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);

            initViews();

            if(!mediaPlayer.isPlaying()) {
                mediaPlayer.start();

            }
            playPauseButton = (ImageView) findViewById(R.id.ButtonTestPlayPause);
            playPauseButton.setImageResource(R.drawable.pause);

            updateSeekProgress();

            /* Notification */
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            Intent msgIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
            msgIntent.putExtras(bundle);
            msgIntent.setAction("action_play");
            startService(msgIntent);
        }
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.SeekBarTestPlay) {
            /** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar
             * position */
            if (mediaPlayer == null) {
                Toast.makeText(this, "Buffering", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (mediaPlayer.isPlaying()) {
                SeekBar sb = (SeekBar) v;
                // Seeks to duration divided by 100 times the bar value, e.g. 120000 / 100 * 25 =
                // 30000 ms; seeking happens only while playing, so touches during pause change
                // nothing.
                int playPositionInMillis = (duration / 100) * sb.getProgress();

                mediaPlayer.seekTo(playPositionInMillis);
            }
        }
        // Returning false lets the SeekBar handle the touch itself and move its thumb.
        return false;
    }
}
