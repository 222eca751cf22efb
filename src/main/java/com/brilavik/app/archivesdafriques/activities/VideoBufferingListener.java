/*
 * Callback whose a method only logs the percentage it receives under VideoViewActivity.TAG, for
 * example onBufferingUpdate 40%.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

class VideoBufferingListener implements net.protyposis.android.mediaplayer.q {
    private final VideoViewActivity activity;

    VideoBufferingListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(net.protyposis.android.mediaplayer.l mp, int percent) {
        Log.d(VideoViewActivity.TAG, "onBufferingUpdate " + percent + "%");
    }
}
