/*
 * Holds the title, banner and cover views of one video album row, filled by
 * VideoAlbumAdapter.getView and kept as the row's tag for reuse.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.utils.ResizableImageView;

class VideoAlbumViewHolder {
    final VideoAlbumAdapter adapter;
    TextView titleView;
    ImageView newBannerView;
    ResizableImageView imageView;

    VideoAlbumViewHolder(VideoAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
