/*
 * Click handler on PodcastsListActivity that looks up the current album by its Nid and shows a
 * dialog. The dialog carries the album's title and description, an OK button, the primary dark
 * color and the app logo.
 */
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

class PodcastAlbumClickListener implements View.OnClickListener {
    final PodcastsListActivity activity;

    PodcastAlbumClickListener(PodcastsListActivity activity) {
        this.activity = activity;
    }

    /**
     * TargetApi only silences lint API-level warnings for this method; it does not check the
     * device version at run time.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {


        Log.d("AlbumID", String.valueOf(activity.getAlbumId()));
        // list().get(0) throws IndexOutOfBoundsException when no album has this Nid. If several
        // match, the first result is used.
        PodcastAlbum podcastAlbum = (PodcastAlbum) ((MyApplication) activity.getApplication())
                .getDaoSession()
                .getPodcastAlbumDao()
                .queryBuilder()
                .where(PodcastAlbumDao.Properties.Nid.eq(activity.getAlbumId()))
                .list().get(0);
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title(podcastAlbum.getTitle())
                .content(podcastAlbum.getDescription())
                .positiveText(R.string.ok)
                .titleColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                .contentColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                .iconRes
                        (R
                                .drawable.logo)
                .show();

    }
}
