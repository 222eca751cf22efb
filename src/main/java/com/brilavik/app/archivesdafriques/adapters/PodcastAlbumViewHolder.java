/*
 * Holds the title, banner and cover views of one album row, filled by PodcastAlbumAdapter.getView
 * and kept as the row's tag for reuse.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.utils.ResizableImageView;

class PodcastAlbumViewHolder {
    final PodcastAlbumAdapter adapter;
    TextView titleView;
    ImageView newBannerView;
    ResizableImageView imageView;

    PodcastAlbumViewHolder(PodcastAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
