package com.brilavik.app.archivesdafriques.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;

/**
 * Shows the current album's title and description in a dialog when tapped.
 */
class PodcastAlbumClickListener implements View.OnClickListener {
    final PodcastsListActivity activity;

    PodcastAlbumClickListener(PodcastsListActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {


        Log.d("AlbumID", String.valueOf(activity.getNid()));
        // Queries albums by the activity's nid and takes the first; an empty result throws
        // IndexOutOfBoundsException.
        PodcastAlbum podcastAlbum = (PodcastAlbum) ((MyApplication) activity.getApplication())
                .getDaoSession()
                .getPodcastAlbumDao()
                .g()
                .a(PodcastAlbumDao.Properties.Nid.a(activity.getNid()), new a.a.a.c.g[0])
                .b().get(0);
        // Both colours use colorPrimaryDark and the app logo is the dialog icon.
        new com.afollestad.materialdialogs.o(activity)
                .a(podcastAlbum.getTitle())
                .b(podcastAlbum.getDescription())
                .f(R.string.ok)
                .a(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                .d(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                .b
                        (R
                                .drawable.logo)
                .e();

    }
}
