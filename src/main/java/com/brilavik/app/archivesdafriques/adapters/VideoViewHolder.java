/*
 * Looks up the title, buy label, round play icon, card background and free banner of one
 * listview_item_layout row once. VideoAdapter can then rebind the row without searching the view
 * tree again.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.R;
import com.pkmmte.view.CircularImageView;

class VideoViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final TextView buyView;
    final CircularImageView playIconView;
    final View cardView;
    final ImageView freeBannerView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title_item);
        buyView = (TextView) itemView.findViewById(R.id.buy);
        playIconView = (CircularImageView) itemView.findViewById(R.id.play_video_icon);
        cardView = itemView.findViewById(R.id.cardview);
        freeBannerView = (ImageView) itemView.findViewById(R.id.free_banner);
    }
}
