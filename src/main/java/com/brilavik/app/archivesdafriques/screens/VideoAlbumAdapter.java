/*
 * Feeds HomeFragment's horizontal video album row. Each bound row shows the album's title and
 * medium cover, opens VideoListActivity when clicked, and shows a "new" banner when the newest
 * date found for the album falls within the last five days. HomeFragment builds a fresh adapter on
 * each refresh and passes itself in for the DAO session and context.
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

import greendao.Video;
import greendao.VideoAlbum;
import greendao.VideoDao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumViewHolder> {
    /**
     * Scratch value used only in the constructor to resolve the theme attribute.
     */
    private final TypedValue typedValue = new TypedValue();
    private final int backgroundResId;
    final List<VideoAlbum> albums;
    final HomeFragment homeFragment;

    public VideoAlbumAdapter(HomeFragment homeFragment, Context context, List<VideoAlbum> albums) {
        this.homeFragment = homeFragment;
        // The selectable item background is resolved once per adapter, and every row created
        // afterwards reuses the resulting resource id.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        backgroundResId = typedValue.resourceId;
        this.albums = albums;

    }

    @Override
    public VideoAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accueil_videos_item_layout, parent, false);
        view.setBackgroundResource(backgroundResId);
        return new VideoAlbumViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(VideoAlbumViewHolder holder, int position) {
        holder.title = albums.get(position).getTitle();

        holder.titleView.setText(albums.get(position).getTitle());
        // Each bind creates a new listener carrying this position, replacing any listener from the
        // holder's previous row.
        holder.itemView.setOnClickListener(new HomeVideoAlbumClickListener(this, position));

        Calendar cal = Calendar.getInstance();
        // Starts from the album's creation date and raises it to the latest creation date among
        // the videos the query returns, which are filtered by the album's nid. When no videos
        // match, the album date is kept.
        Date latestVideoDate = albums.get(position).getCreationDate();
        List<Video> videos = ((MyApplication) homeFragment.getActivity().getApplication()).getDaoSession().getVideoDao().queryBuilder().where(VideoDao.Properties.Nid.eq(albums.get(position).getNid())).list();
        for (int j = 0; j < videos.size(); j++) {
            if (latestVideoDate.before(videos.get(j).getCreationDate()))
                latestVideoDate = videos.get(j).getCreationDate();
        }
        // The cutoff is now minus five days. For example, at noon on the 10th the cutoff is noon
        // on the 5th: a latest date on the 6th shows the banner, and one on the 3rd hides it.
        cal.add(Calendar.DAY_OF_YEAR, -5);
        if (latestVideoDate.after(cal.getTime())) {
            holder.newBanner.setVisibility(View.VISIBLE);
            holder.newBanner.setImageDrawable(ContextCompat.getDrawable(homeFragment.getContext(), R.drawable.brand_new));
        } else {
            // Recycled holders must have the banner hidden and its drawable dropped, or a banner
            // from a previous row would remain.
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
