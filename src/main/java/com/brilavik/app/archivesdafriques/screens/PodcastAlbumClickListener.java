/*
 * Click handler that PodcastAlbumAdapter creates for each bound row of the home podcast list.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brilavik.app.archivesdafriques.activities.PodcastsListActivity;

 /**
  * Opens the podcast list for the bound album, passing its nid under "id_podcast_album".
  */
 class PodcastAlbumClickListener implements View.OnClickListener {
    final PodcastAlbumAdapter adapter;
    /**
     * The position is captured at bind time and looked up in the adapter's album list only when
     * the row is clicked.
     */
    final int position;

     PodcastAlbumClickListener(PodcastAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // PodcastItemClickListener uses this same key, so PodcastsListActivity receives the album
        // id the same way from the home row and from the podcast grid.
        bundle.putLong("id_podcast_album", adapter.albums.get(position).getNid());
        Intent intent = new Intent(adapter.homeFragment.getActivity(), PodcastsListActivity.class);
        intent.putExtras(bundle);
        adapter.homeFragment.startActivity(intent);

    }
}
