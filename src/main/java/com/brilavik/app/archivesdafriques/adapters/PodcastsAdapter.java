/*
 * Binds a list of Podcast records to a RecyclerView, with an extra caller-supplied view at adapter
 * position 0 and each podcast at its position minus one. Binding sets the title, an alternating
 * background, the equalizer for the playing track, the download progress bar and the album icon.
 * It also attaches PodcastDownloadClickListener and PodcastItemClickListener, which read podcasts,
 * context and isNetworkAvailable through package access. Download state comes from the title-keyed
 * progress map held by MyApplication. The stored record for a title tells whether the file is
 * already on disk.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.picasso.Picasso;

import greendao.Podcast;
import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;
import greendao.PodcastDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PodcastsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The view placed at position 0. When it is non-null, it adds one to the item count.
     */
    private final View footerView;
    final ArrayList<Podcast> podcasts;
    final Context context;
    private final LayoutInflater inflater;
    
    

    public PodcastsAdapter(Context ctx, ArrayList<Podcast> data, View footerView){
        inflater = LayoutInflater.from(ctx); 
        this.context = ctx;
        podcasts = data;
        this.footerView = footerView;
    }


    /**
     * Returns true only when an active network exists and is connected or connecting. Any
     * exception, such as a missing connectivity service, yields false.
     */
    final boolean isNetworkAvailable(){
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
        catch(Exception e){
            return false;
        }
    }

    @Override
    public int getItemCount() {
        if (footerView != null) {
            // For example, ten podcasts with the extra view give eleven rows.
            return podcasts.size() + 1;
        } else {
            return podcasts.size();
        }
    }

    @Override
    public int getItemViewType(int position){
		// Position 0 is type 0, the extra view. Every other position is type 1, a podcast row.
		return (Integer.valueOf(position).intValue() == 0) ? 0 : 1;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return (viewType == 0) ? new PodcastFooterViewHolder(this.footerView) : new PodcastViewHolder(inflater.inflate(R.layout.podcast_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder at position 0 is not a PodcastViewHolder, so it is left as the caller built
        // it.
        if(holder instanceof PodcastViewHolder){

        // position 0 holds the extra view, so podcasts are shifted by one
        ((PodcastViewHolder) holder).titleView.setText(podcasts.get(position - 1).getTitle());

        // The parity of the adapter position picks the background: position 2 gets bottom_border,
        // and positions 1 and 3 get the alternate one.
        if(position % 2 == 0) {
            ((PodcastViewHolder) holder).cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_border));
        }
        else{
            ((PodcastViewHolder) holder).cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_border_alternate));
        }

        // The equalizer is shown only for the podcast whose audio equals the playing URL while the
        // player is playing. Otherwise it is hidden.
        if(podcasts.get(position - 1).getAudio().equals(MyApplication.getCurrentUrl()) && MyApplication.getMediaPlayer().isPlaying()) {
            ((PodcastViewHolder) holder).equalizerView.setVisibility(View.VISIBLE);
            ((PodcastViewHolder) holder).equalizerView.a();
        }else{
            ((PodcastViewHolder) holder).equalizerView.b();
            ((PodcastViewHolder) holder).equalizerView.setVisibility(View.GONE);
        }

        // Looks up stored records with the same title and takes the first, or null when none
        // match.
        ArrayList<Podcast> result =
                (ArrayList<Podcast>)((MyApplication)context.getApplicationContext()).getDaoSession().getPodcastDao().queryBuilder().where(PodcastDao.Properties.Title.eq(podcasts.get(position - 1).getTitle())).orderAsc(PodcastDao.Properties.Title).list();
        Podcast un;
        if(result == null || result.isEmpty()){
            un = null;
        }else{
            un = result.get(0);
        }

            // The record's author field is used as a local file path here, and the bar stays
            // visible until a file exists at that path.
            if(un == null || un.getAuthor() == null || un.getAuthor().isEmpty() || !new File(un.getAuthor()).exists()) {
                Log.e("progress dooone ", "not here :(");
                // startCount lets this bind call startIndeterminate() at most once per holder while a download for
                // this title is tracked.
                if(((PodcastViewHolder) holder).startCount == 0 && MyApplication.getDownloadProgress().containsKey(podcasts.get(position - 1).getTitle())) {
                        ((PodcastViewHolder) holder).progressBar.startIndeterminate();
                        ((PodcastViewHolder) holder).startCount++;
                }
                ((PodcastViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            }
            else{
                Log.e("progress dooone ", "heeeere");
                ((PodcastViewHolder) holder).progressBar.setVisibility(View.GONE);
            }


            // A tracked download keeps the bar visible even when the file already exists, and sets
            // the bar's value from the map.
            if(MyApplication.getDownloadProgress().containsKey(podcasts.get(position - 1).getTitle())){
                ((PodcastViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                HashMap<String, Integer> progress = MyApplication.getDownloadProgress();
                Integer progressValue = progress.get(podcasts.get(position - 1).getTitle());

                ((PodcastViewHolder) holder).progressBar.setProgress(progressValue.intValue());
                // At 100 the entry is removed and the map is stored back, so later binds of this
                // title no longer show tracked progress.
                if(progressValue.intValue() == 100){
                    HashMap<String, Integer> oldProgress = MyApplication.getDownloadProgress();
                    oldProgress.remove(podcasts.get(position - 1).getTitle());
                    MyApplication.setDownloadProgress(oldProgress);
                }

            }



        ((PodcastViewHolder) holder).progressBar.setOnClickListener(new PodcastDownloadClickListener(this, holder, position));

        ((PodcastViewHolder) holder).progressBar.setOnProgressUpdateListener(new ProgressBarListener(this, holder));

        // Takes the first album whose Nid equals the podcast's albumId. The query must match at
        // least one album, because get(0) on an empty list throws.
        PodcastAlbum album =
                ((MyApplication)context.getApplicationContext()).getDaoSession().getPodcastAlbumDao().queryBuilder().where(PodcastAlbumDao.Properties.Nid.eq(podcasts.get(position - 1).getAlbumId())).list().get(0);

        ((PodcastViewHolder) holder).titleView.setOnClickListener(new PodcastItemClickListener(this, position));
        // Picasso loads the album's small cover into the round icon, resized to fit and
        // center-cropped, with a placeholder shown while it loads.
        Picasso.with(context).load(album.getCoverSmall()).fit().centerCrop().placeholder(R.drawable.placeholder_small).into(((PodcastViewHolder)holder).playIconView);

    }
}
}
