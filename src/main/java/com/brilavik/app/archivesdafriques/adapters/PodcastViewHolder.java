/*
 * Caches the title, round play icon, card, equalizer and download progress bar of one
 * podcast_item_layout row. They are looked up once, when the holder is created, so PodcastsAdapter
 * and the click listeners can reach them directly.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennedex.downloadprogressbar.library.DownloadProgressBar;
import com.brilavik.app.archivesdafriques.R;
import com.pkmmte.view.CircularImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

class PodcastViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final CircularImageView playIconView;
    final View cardView;
    final EqualizerView equalizerView;
    final DownloadProgressBar progressBar;
    /**
     * Starts at 0. onBindViewHolder raises it after the first indeterminate start, which blocks
     * further starts for this holder.
     */
    int startCount = 0;

    public PodcastViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title_item);
        equalizerView = (EqualizerView) itemView.findViewById(R.id.equalizer_view);
        playIconView = (CircularImageView) itemView.findViewById(R.id.play_audio_icon);
        cardView = itemView.findViewById(R.id.cardview);
        progressBar = (DownloadProgressBar) itemView.findViewById(R.id.dpv3);
    }
}
