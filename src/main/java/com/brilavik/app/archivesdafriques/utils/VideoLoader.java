/*
 * Builds an object for a content URI on a new background thread and hands it, or any exception
 * thrown while building it, to a callback on the main thread. The object only keeps ctx and uri.
 * The player's data source is set only when its setDataSourceOn is called later, on whatever
 * thread calls it.
 */
package com.brilavik.app.archivesdafriques.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import net.protyposis.android.mediaplayer.ab;

import java.io.IOException;

/**
 * Builds the video source off the main thread
 */
public class VideoLoader {

    //build the source in the background and hand it to the callback on the main thread
    public static void load(final Context ctx, final Uri uri, final MediaSourceCallback callback) {
        // This handler is bound to the main looper, so both callbacks run on the UI thread,
        // whatever thread called load.
        final Handler handler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ab source = new ab() {
                        @Override
                        public void setDataSourceOn(MediaPlayer player) throws IOException {
                            player.setDataSource(ctx, uri);
                        }
                    };
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSourceLoaded(source);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }
}
