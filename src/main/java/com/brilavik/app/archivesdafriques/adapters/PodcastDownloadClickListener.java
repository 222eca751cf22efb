/*
 * Handles a tap on a podcast row's progress bar. When a network is available, it starts the bar's
 * indeterminate animation and starts DownloadPodcastService with the podcast title under the key
 * "title". Offline, it shows a short toast.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brilavik.app.archivesdafriques.services.DownloadPodcastService;

class PodcastDownloadClickListener implements View.OnClickListener{
    final PodcastsAdapter adapter;
    final RecyclerView.ViewHolder holder;
    /**
     * The adapter position captured when the row was bound. Podcasts are read at position minus
     * one because position 0 holds the extra view.
     */
    final int position;

    PodcastDownloadClickListener(PodcastsAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.isNetworkAvailable()) {
            ((PodcastViewHolder) holder).progressBar.startIndeterminate();
            Log.d("Click donwload", adapter.podcasts.get(position - 1).getTitle());

            Bundle b = new Bundle();
            b.putString("title", adapter.podcasts.get(position - 1).getTitle());
            Intent downIntent = new Intent(adapter.context, DownloadPodcastService.class);
            downIntent.putExtras(b);
            adapter.context.startService(downIntent);
        }else{
            Toast.makeText(adapter.context, "Vérifiez votre connexion internet. ", Toast.LENGTH_SHORT).show();
        }
    }
}
