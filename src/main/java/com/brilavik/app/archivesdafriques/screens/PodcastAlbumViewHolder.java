/*
 * Holds one inflated podcast album row together with its image, banner and title views. These are
 * looked up once here, so PodcastAlbumAdapter can rebind the row without searching the view tree
 * again.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;

public class PodcastAlbumViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the superclass field of the same name. Both end up pointing to the view
     * passed to the constructor.
     */
    public final View itemView;
    public final ImageView image;
    public final ImageView newBanner;
    public final TextView titleView;
    public String title;
    final PodcastAlbumAdapter adapter;

    public PodcastAlbumViewHolder(PodcastAlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        image = (ImageView) itemView.findViewById(R.id.image_podcast);
        newBanner = (ImageView) itemView.findViewById(R.id.new_banner);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public String toString() {
        // Appends the displayed title text to the default description.
        return super.toString() + " '" + titleView.getText();
    }
}
