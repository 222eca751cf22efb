/*
 * Opens VideoListActivity for a tapped album, passing that album's nid as the long extra
 * "id_video_album". The album is found by the click position in the list given by
 * VideoListFragment.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brilavik.app.archivesdafriques.activities.VideoListActivity;

import greendao.VideoAlbum;

import java.util.List;

class VideoAlbumClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment owner;
    /**
     * Raw list of VideoAlbum objects. It is the same list given to the grid adapter in
     * loadVideoAlbums, so the clicked position indexes it directly.
     */
    final List albums;

    VideoAlbumClickListener(VideoListFragment owner, List videoAlbums) {
        this.owner = owner;
        this.albums = videoAlbums;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Bundle args = new Bundle();
        args.putLong("id_video_album", ((VideoAlbum) albums.get(position)).getNid());

        final Intent i = new Intent(owner.getActivity(), VideoListActivity.class);
        i.putExtras(args);

        owner.startActivity(i);
    }
}
