package com.brilavik.app.archivesdafriques.utils;

import android.view.View;

/**
 * Receives a tap on a RecyclerView item
 */
public interface OnItemClickListener {
    /**
     * Called with the tapped row view and its adapter position; RecyclerItemTouchListener never
     * passes 0 or NO_POSITION.
     */
    void onItemClick(View view, int position);
}
