/*
 * Wraps the audio activity's updateSeekProgress as a Runnable, making one call per run.
 */
package com.brilavik.app.archivesdafriques.activities;

class UpdateProgressRunnable implements Runnable {
    private final AudioPlayerActivity activity;

    UpdateProgressRunnable(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    @Override
    public void run() {
        this.activity.updateSeekProgress();
    }
}
