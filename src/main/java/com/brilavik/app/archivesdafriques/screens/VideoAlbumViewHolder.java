/*
 * Holds one inflated video album row together with its image, banner and title views. These are
 * looked up once so VideoAlbumAdapter can rebind the row without searching the view tree again.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;

public class VideoAlbumViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the superclass field of the same name. Both refer to the view passed to the
     * constructor.
     */
    public final View itemView;
    public final ImageView image;
    public final ImageView newBanner;
    public final TextView titleView;
    public String title;
    final VideoAlbumAdapter adapter;

    public VideoAlbumViewHolder(VideoAlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        image = (ImageView) itemView.findViewById(R.id.image_video);
        newBanner = (ImageView) itemView.findViewById(R.id.new_banner);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public String toString() {
        // Appends the displayed title text to the default description.
        return super.toString() + " '" + titleView.getText();
    }
}
