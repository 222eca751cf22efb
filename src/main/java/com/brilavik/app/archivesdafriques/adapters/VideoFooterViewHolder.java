/*
 * Wraps the caller-supplied view shown at adapter position 0, which needs no binding.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class VideoFooterViewHolder extends RecyclerView.ViewHolder {
    public VideoFooterViewHolder(View itemView) {
        super(itemView);
    }
}
