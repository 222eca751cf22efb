package com.brilavik.app.archivesdafriques.utils;

/**
 * Receives the video source built by VideoLoader, on the main thread
 */
public interface MediaSourceCallback {
    void onSourceLoaded(net.protyposis.android.mediaplayer.ab source);

    /**
     * Gets the failure in place of a source.
     */
    void onError(Exception e);
}
