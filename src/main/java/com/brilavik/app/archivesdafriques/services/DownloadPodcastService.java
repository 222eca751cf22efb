/*
 * Looks up a stored podcast by the title passed in the start intent and starts an asynchronous
 * download of its audio URL. PodcastDownloadCallback writes the file, then updates the podcast
 * through this service's daoSession.
 */
package com.brilavik.app.archivesdafriques.services;

import android.app.IntentService;
import android.content.Intent;

import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import greendao.DaoSession;
import greendao.Podcast;
import greendao.PodcastDao;

public class DownloadPodcastService extends IntentService {
    Podcast podcast;

    DaoSession daoSession;

    public DownloadPodcastService() {
        super("DownloadPodcastService");
    }

    private void downloadPodcast() {

        Request request = new Request.Builder()
                .url(podcast.getAudio())
                .build();

        OkHttpClient client = new OkHttpClient();

        // enqueue returns at once and the callback runs later on an OkHttp thread, so the podcast
        // is handed to it directly.
        client.newCall(request).enqueue(new PodcastDownloadCallback(this, podcast));

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        daoSession = ((MyApplication) getApplication()).getDaoSession();
        try {
            String title = intent.getExtras().getString("title");
            // Takes the first row with this title; no match or missing extras throws, is caught
            // below, and nothing is downloaded.
            podcast = daoSession.getPodcastDao().queryBuilder().where(PodcastDao.Properties.Title.eq(title)).list().get(0);

            // initialise the download
            downloadPodcast();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
