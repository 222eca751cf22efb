/*
 * Reacts when a podcast row's download bar finishes. The full and success-animation callbacks put
 * the row's bar into its success state, and when the bar is full it is also taken out of the
 * layout. The holder given to the constructor must be a PodcastViewHolder.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennedex.downloadprogressbar.library.OnProgressUpdateListener;

/**
 * Only onProgressFull and onSuccessAnimationEnded react: both call the bar's showSuccess(), and the
 * first also hides the bar. The other callbacks do nothing.
 */
class ProgressBarListener implements OnProgressUpdateListener {
    final PodcastsAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ProgressBarListener(PodcastsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressStarted() {

    }

    @Override
    public void onProgressUpdate(float progress) {

    }

    /**
     * Both casts throw ClassCastException for any other ViewHolder type. GONE also frees the bar's
     * space in the row.
     */
    @Override
    public void onProgressFull() {
        ((PodcastViewHolder) holder).progressBar.showSuccess();
        ((PodcastViewHolder) holder).progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessAnimationEnded() {
        ((PodcastViewHolder) holder).progressBar.showSuccess();
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }
}
