/*
 * Plays one video full screen with a MediaController and a loading dialog. The Uri comes from the
 * intent or, after recreation, from saved state together with the position and playing flag.
 * setupPlayback attaches listener objects to the VideoView and asks VideoLoader to load the Uri
 * with VideoLoadListener. A tap toggles the controller. When the tap shows it, the code also looks
 * up the video whose CoverMedium equals the current Uri and shows its title.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.MediaController;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.brilavik.app.archivesdafriques.utils.VideoLoader;

import greendao.DaoSession;
import greendao.Video;
import greendao.VideoDao;

import java.util.List;

import net.protyposis.android.mediaplayer.VideoView;

public class VideoViewActivity extends Activity {

    static final String TAG = VideoViewActivity.class.getSimpleName();

    private MediaController mediaController;
    private Uri videoUri;
    VideoView videoView;
    private Uri currentUri;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videoView = (VideoView) findViewById(R.id.vv);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(findViewById(R.id.container));
        mediaController.setMediaPlayer(videoView);
        // The indeterminate dialog is kept in a field so that other code, and onDestroy, can
        // dismiss it.
        progressDialog =ProgressDialog.show(this,"Patientez ...","Chargement vidéo ...",true);
        progressDialog.show();

        // After recreation, the saved Uri, position and playing flag restore playback. A fresh
        // start uses the intent data, with seek -1 and play true.
        if(savedInstanceState != null) {
            currentUri = (Uri) savedInstanceState.getParcelable("uri");
            setupPlayback(currentUri,
                    savedInstanceState.getInt("position"),
                    savedInstanceState.getBoolean("playing"));
        } else {
            currentUri = getIntent().getData();
            setupPlayback(currentUri, -1, true);
        }

        Tracker t = ((MyApplication) getApplication()).getTracker();
        t.setScreenName("Vidéo " + currentUri);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setupPlayback(Uri videoUri, final int seekMs, final boolean play) {
        // Stored so that onSaveInstanceState can save it. The listeners are attached before the
        // load starts, so they are in place when VideoLoader reports back.
        this.videoUri = videoUri;

        videoView.a(new VideoPreparedListener(this, seekMs, play));

        videoView.a(new VideoInfoListener(this));

        videoView.a(new VideoSeekCompleteListener(this));

        videoView.a(new VideoBufferingListener(this));

        VideoLoader.load(this, videoUri, new VideoLoadListener(this));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here are the ones onCreate reads back.
        if(videoUri != null) {
            outState.putParcelable("uri", videoUri);
            outState.putBoolean("playing", videoView.isPlaying());
            outState.putInt("position", videoView.getCurrentPosition());
        }
    }

    @Override
    protected void onStop() {
        // Hides the controller so it is not left on screen once the activity stops.
        mediaController.hide();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog goes with the screen, prepared or not.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up part of a touch toggles the controller, so one tap acts once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
                MyApplication app = (MyApplication) getApplication();
                DaoSession daoSession = app.getDaoSession();
                VideoDao videoDao = daoSession.getVideoDao();
                // Looks up the video by its CoverMedium matching the current Uri. get(0) needs at
                // least one such row.
                List<Video> videos = videoDao.queryBuilder().where(VideoDao.Properties.CoverMedium.eq(currentUri.toString())).list();
                Video currentVideo = videos.get(0);
                Toast.makeText(this, currentVideo.getTitle(), Toast.LENGTH_SHORT).show();
            }
        }
        return super.onTouchEvent(event);
    }
}
