/*
 * Click handler for one row of HomeFragment's video album list, created by VideoAlbumAdapter at
 * each bind.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brilavik.app.archivesdafriques.activities.VideoListActivity;

/**
 * Opens the video list for the album at the bound position, passing its nid under "id_video_album".
 */
class HomeVideoAlbumClickListener implements View.OnClickListener {
    final VideoAlbumAdapter adapter;
    /**
     * The position is fixed at bind time. The album is fetched from the adapter's list only when
     * the row is clicked.
     */
    final int position;

    HomeVideoAlbumClickListener(VideoAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // This is the same key that HomeFragment's slider handler uses, so VideoListActivity reads
        // a single extra from both entry points.
        bundle.putLong("id_video_album", adapter.albums.get(position).getNid());
        Intent intent = new Intent(adapter.homeFragment.getActivity(), VideoListActivity.class);
        intent.putExtras(bundle);
        adapter.homeFragment.startActivity(intent);

    }
}
