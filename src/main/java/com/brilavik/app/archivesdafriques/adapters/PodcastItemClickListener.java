package com.brilavik.app.archivesdafriques.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brilavik.app.archivesdafriques.activities.AudioPlayerActivity;

class PodcastItemClickListener implements View.OnClickListener {
    final PodcastsAdapter adapter;
    final int position;

    PodcastItemClickListener(PodcastsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    // The player opens when the author field is non-empty or a network is available. It receives
    // the audio URL as "url" and the title as "title".
    if((adapter.podcasts.get(position - 1).getAuthor() != null && !adapter.podcasts.get(position - 1).getAuthor().isEmpty()) || adapter.isNetworkAvailable()) {
        Bundle b = new Bundle();
        b.putString("url", adapter.podcasts.get(position - 1).getAudio());
        b.putString("title", adapter.podcasts.get(position - 1).getTitle());
        Intent innerIntent = new Intent(adapter.context, AudioPlayerActivity.class);
        innerIntent.putExtras(b);
        adapter.context.startActivity(innerIntent);
    }else{
        Toast.makeText(adapter.context, "Vérifiez votre connexion internet. ", Toast.LENGTH_SHORT).show();
    }
    }
}
