/*
 * Audio focus listener registered by MediaPlayerService when it requests focus; it keeps the
 * service reference, and focus changes leave playback unchanged.
 */
package com.brilavik.app.archivesdafriques.services;

import android.media.AudioManager;

class MediaAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final MediaPlayerService playerService;

    MediaAudioFocusListener(MediaPlayerService serv) {

        playerService = serv;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
