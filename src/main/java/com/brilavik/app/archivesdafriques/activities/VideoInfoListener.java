/*
 * Callback whose a method logs the name of the info code it receives under VideoViewActivity.TAG
 * and returns false for every code.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.media.MediaPlayer;
import android.util.Log;

class VideoInfoListener implements net.protyposis.android.mediaplayer.t {
    private final VideoViewActivity activity;

    VideoInfoListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(net.protyposis.android.mediaplayer.l mediaPlayer, int what, int extra) {
        String name;
        // Codes are matched against the platform MediaPlayer constants; any other code logs onInfo
        // followed by an empty name.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                name = "MEDIA_INFO_BUFFERING_END";
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                name = "MEDIA_INFO_BUFFERING_START";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                name = "MEDIA_INFO_VIDEO_RENDERING_START";
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                name = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
                break;
            default:
                name = "";
        }
        Log.d(VideoViewActivity.TAG, "onInfo " + name);
        return false;
    }
}
