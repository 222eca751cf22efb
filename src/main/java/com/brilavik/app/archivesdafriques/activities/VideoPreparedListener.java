/*
 * Its a method closes the progress dialog, seeks to the stored position when it is above zero, and
 * starts playback only if playWhenReady is true.
 */
package com.brilavik.app.archivesdafriques.activities;

class VideoPreparedListener implements net.protyposis.android.mediaplayer.u {
    private final VideoViewActivity activity;
    private final int position;
    private final boolean playWhenReady;

    VideoPreparedListener(VideoViewActivity activity, int position, boolean playWhenReady) {
        this.activity = activity;
        this.position = position;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void a(net.protyposis.android.mediaplayer.l mp) {
        this.activity.progressDialog.dismiss();
        // Zero means start from the beginning, so no seek is issued.
        if (position > 0) {
            this.activity.videoView.seekTo(position);
        }
        if (playWhenReady) {
            this.activity.videoView.start();
        }
    }
}
