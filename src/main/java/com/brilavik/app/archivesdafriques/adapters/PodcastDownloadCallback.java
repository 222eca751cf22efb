package com.brilavik.app.archivesdafriques.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennedex.downloadprogressbar.library.v;

/**
 * Only b and c react: both call the bar's b(), and b also hides the bar. The other callbacks do
 * nothing.
 */
class PodcastDownloadCallback implements v {
    final PodcastsAdapter adapter;
    final RecyclerView.ViewHolder holder;

    PodcastDownloadCallback(PodcastsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(float progress) {

    }

    @Override
    public void b() {
        ((PodcastViewHolder) holder).progressBar.b();
        ((PodcastViewHolder) holder).progressBar.setVisibility(View.GONE);
    }

    @Override
    public void c() {
        ((PodcastViewHolder) holder).progressBar.b();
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
