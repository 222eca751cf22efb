package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.utils.MediaSourceCallback;

class VideoLoadListener implements MediaSourceCallback {
    private final VideoViewActivity activity;

    VideoLoadListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Log.e(VideoViewActivity.TAG, "error loading video", e);
    }

    @Override
    public void onSourceLoaded(net.protyposis.android.mediaplayer.ab mediaSource) {
        this.activity.videoView.a(mediaSource);
    }
}
