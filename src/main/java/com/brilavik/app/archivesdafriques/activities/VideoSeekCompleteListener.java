/*
 * Callback whose a method only writes onSeekComplete to the debug log under VideoViewActivity.TAG.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

class VideoSeekCompleteListener implements net.protyposis.android.mediaplayer.v {
    private final VideoViewActivity activity;

    VideoSeekCompleteListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(net.protyposis.android.mediaplayer.l mp) {
        Log.d(VideoViewActivity.TAG, "onSeekComplete");
    }
}
