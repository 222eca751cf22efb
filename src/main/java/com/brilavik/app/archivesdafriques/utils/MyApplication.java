package com.brilavik.app.archivesdafriques.utils;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.brilavik.app.archivesdafriques.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import greendao.DaoMaster;
import greendao.DaoSession;

/**
 * The application: holds the database session, the analytics tracker and the player state shared
 * by the activities, the services and the receivers.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    //database session shared by the whole app
    private DaoSession daoSession;

    //google analytics tracker, built on first use
    private Tracker tracker;

    //the shared player and the handler that updates its progress
    private static MediaPlayer mediaPlayer;
    private static Handler handler;

    //url of the podcast loaded in the player
    private static String currentUrl;

    //audio of the current podcast (nothing sets it)
    private static String currentAudio;

    //download progress by podcast title
    private static HashMap<String, Integer> downloadProgress;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getServiceUrl and getContext work while the rest of onCreate runs.
        instance = this;

        // greenDAO's DevOpenHelper drops and recreates all tables on a schema version change,
        // losing stored data; the database opens on the main thread.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "archivesdafriques-db", null).getWritableDatabase()).newSession();

        //fresh player state for this process
        handler = new Handler(Looper.getMainLooper());
        currentUrl = "";
        currentAudio = "";
        downloadProgress = new HashMap<>();
        createMediaPlayer();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * synchronized so two threads cannot each build a tracker.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return tracker;
    }

    //base url of the content server
    public static String getServiceUrl() {
        return instance.getString(R.string.service_url);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    //replace the shared player with a new one
    public static MediaPlayer createMediaPlayer() {
        // The old player is dropped without release(); whoever holds it must release it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        return mediaPlayer;
    }

    public static String getCurrentUrl() {
        return currentUrl;
    }

    public static void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public static String getCurrentAudio() {
        return currentAudio;
    }

    /**
     * The lock covers only reading and replacing the map reference; changes to the map itself are
     * not locked.
     */
    synchronized public static HashMap<String, Integer> getDownloadProgress() {
        return downloadProgress;
    }

    synchronized public static void setDownloadProgress(HashMap<String, Integer> progress) {
        downloadProgress = progress;
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only media counts as readable but not writable.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
