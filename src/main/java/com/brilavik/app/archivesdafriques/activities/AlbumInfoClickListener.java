/*
 * Click handler that finds the VideoAlbum whose Nid equals the activity's current album id and
 * shows its title and description in a material dialog with an OK button and the app logo.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.annotation.TargetApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.VideoAlbum;
import greendao.VideoAlbumDao;

class AlbumInfoClickListener implements View.OnClickListener {
    private final VideoListActivity activity;

    AlbumInfoClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @TargetApi(21)
    @Override
    public void onClick(View v) {
        Log.d("AlbumID", String.valueOf(this.activity.getAlbumId()));
        // Takes the first matching album; if no row has that Nid, get(0) throws and the click ends
        // in an exception instead of a dialog.
        VideoAlbum thisAlbum = ((MyApplication) activity.getApplication()).getDaoSession().getVideoAlbumDao().queryBuilder().
                where(VideoAlbumDao.Properties.Nid.eq(this.activity.getAlbumId()))
                .list().get(0);
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)
                .title(thisAlbum.getTitle())
                .content(thisAlbum.getDescription())
                .positiveText(R.string.ok)
                .titleColor(ContextCompat.getColor(this.activity, R.color.colorPrimaryDark))
                .contentColor(ContextCompat.getColor(this.activity, R.color.colorPrimaryDark))
                .iconRes(R.drawable.logo)
                .show();
    }

}
