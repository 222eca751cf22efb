/*
 * Feeds HomeFragment's horizontal podcast album row. Each bound row shows the album's title and
 * medium cover, opens that album when clicked, and shows a "new" banner when the album or any of
 * its podcasts was created within the last five days. HomeFragment builds a fresh adapter on each
 * refresh and passes itself in, so binds can reach the activity's DAO session and context.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Podcast;
import greendao.PodcastAlbum;
import greendao.PodcastDao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PodcastAlbumAdapter extends RecyclerView.Adapter<PodcastAlbumViewHolder> {
    /**
     * Scratch value used only in the constructor to resolve the theme attribute.
     */
    private final TypedValue typedValue = new TypedValue();
    private final int backgroundResId;
    final List<PodcastAlbum> albums;
    final HomeFragment homeFragment;

    public PodcastAlbumAdapter(HomeFragment homeFragment, Context context, List<PodcastAlbum> albums) {
        this.homeFragment = homeFragment;
        // The selectable item background is resolved once per adapter, and every row created
        // afterwards reuses the resulting resource id.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        backgroundResId = typedValue.resourceId;
        this.albums = albums;

    }

    @Override
    public PodcastAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accueil_podcasts_item_layout, parent, false);
        view.setBackgroundResource(backgroundResId);
        return new PodcastAlbumViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(PodcastAlbumViewHolder holder, final int position) {
        holder.title = albums.get(position).getTitle();

        holder.titleView.setText(albums.get(position).getTitle());
        // Each bind creates a new listener that carries the current position, so a recycled holder
        // never keeps the position of its previous row.
        holder.itemView.setOnClickListener(new PodcastAlbumClickListener(this, position));

        Calendar cal = Calendar.getInstance();
        // Starts from the album's own date and raises it to the newest podcast whose AlbumId
        // equals the album's nid. When there are no podcasts, the album date is kept.
        Date latestPodcastDate = albums.get(position).getCreationDate();
        List<Podcast> podcasts = ((MyApplication) homeFragment.getActivity().getApplication()).getDaoSession().getPodcastDao().queryBuilder().where(PodcastDao.Properties.AlbumId.eq(albums.get(position).getNid())).list();
        for (int j = 0; j < podcasts.size(); j++) {
            if (latestPodcastDate.before(podcasts.get(j).getCreationDate()))
                latestPodcastDate = podcasts.get(j).getCreationDate();
        }
        // The cutoff is now minus five days. For example, a row bound at noon on the 10th has a
        // cutoff of noon on the 5th: a newest date on the 7th shows the banner, and one on the 4th
        // hides it.
        cal.add(Calendar.DAY_OF_YEAR, -5);
        if (latestPodcastDate.after(cal.getTime())) {
            holder.newBanner.setImageDrawable(ContextCompat.getDrawable(homeFragment.getContext(), R.drawable.brand_new));
            holder.newBanner.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so the banner has to be cleared here, or a banner left from an
            // older row would appear on this one.
            holder.newBanner.setVisibility(View.GONE);
            holder.newBanner.setImageDrawable(null);
        }


        // The small placeholder fills the image while Glide loads the cover into the reused
        // ImageView.
        Glide.with(holder.image.getContext()).load(albums.get(position).getCoverMedium()).fitCenter().centerCrop().placeholder(R.drawable.placeholder_small).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
}
