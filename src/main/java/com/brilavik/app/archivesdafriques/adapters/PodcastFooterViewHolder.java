/*
 * Wraps the caller-supplied view shown at adapter position 0, which needs no binding of its own.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PodcastFooterViewHolder extends RecyclerView.ViewHolder {
    public PodcastFooterViewHolder(View itemView) {
        super(itemView);
    }
}
