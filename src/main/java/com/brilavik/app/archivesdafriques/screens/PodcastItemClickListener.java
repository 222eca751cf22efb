/*
 * Item click handler for the podcast album grid in PodcastsFragment. It opens PodcastsListActivity
 * for the tapped album.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brilavik.app.archivesdafriques.activities.PodcastsListActivity;

import greendao.PodcastAlbum;

import java.util.List;

 class PodcastItemClickListener implements AdapterView.OnItemClickListener {
    final PodcastsFragment fragment;
    /**
     * A raw list, the same object that loadPodcasts gives to the grid's adapter. Each element is
     * cast to PodcastAlbum on click, and an element of any other type would throw
     * ClassCastException.
     */
    final List podcasts;

     PodcastItemClickListener(PodcastsFragment fragment, List podcasts) {
        this.fragment = fragment;
        this.podcasts = podcasts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The grid position indexes that same list directly.
        bundle.putLong("id_podcast_album", ((PodcastAlbum) podcasts.get(position)).getNid());
        Intent intent = new Intent(fragment.getActivity(), PodcastsListActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
