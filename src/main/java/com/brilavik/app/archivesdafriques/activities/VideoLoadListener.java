/*
 * Receives the result of loading a media source. On success it passes the source to videoView.a;
 * on error it logs, dismisses the progress dialog and shows a connection toast.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;
import android.widget.Toast;

import com.brilavik.app.archivesdafriques.utils.MediaSourceCallback;

class VideoLoadListener implements MediaSourceCallback {
    private final VideoViewActivity activity;

    VideoLoadListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Log.e(VideoViewActivity.TAG, "error loading video", e);
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Vérifiez votre connexion internet.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSourceLoaded(net.protyposis.android.mediaplayer.ab mediaSource) {
        this.activity.videoView.a(mediaSource);
    }
}
