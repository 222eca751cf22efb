/*
 * Fills each list row with one VideoAlbum: its title, its medium cover loaded by Glide, and a
 * banner when the album or a matching video was created within the last five days. A row is
 * inflated only when none is recycled, and its views are cached in a VideoAlbumViewHolder stored
 * as the row's tag. Every call queries the greenDAO video table to find the newest date.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.brilavik.app.archivesdafriques.utils.ResizableImageView;

import greendao.Video;
import greendao.VideoAlbum;
import greendao.VideoDao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoAlbumAdapter extends ArrayAdapter<VideoAlbum> {

    private final int layoutResourceId;
    private final Context context;
    /**
     * Also given to the superclass, so row positions index it directly.
     */
    private final List<VideoAlbum> albums;

    public VideoAlbumAdapter(Context context, int resource, List<VideoAlbum> objects) {
        super(context, resource, objects);
        layoutResourceId = resource;
        this.context = context;
        albums = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        VideoAlbumViewHolder holder;

        // Inflation and view lookup happen only for a fresh row. A recycled row brings its holder
        // back through getTag.
        if(row == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new VideoAlbumViewHolder(this);
            row = inflater.inflate(layoutResourceId, parent, false);
            TextView listTitle = (TextView) row.findViewById(R.id.title);
            ImageView bannerImage = (ImageView) row.findViewById(R.id.new_banner);
            ResizableImageView imageView = (ResizableImageView) row.findViewById(R.id.image);

            holder.titleView = listTitle;
            holder.newBannerView = bannerImage;
            holder.imageView = imageView;
            row.setTag(holder);
        }
        else
        {
            holder = (VideoAlbumViewHolder)row.getTag();
        }

        holder.titleView.setText(albums.get(position).getTitle());
        Glide.with(context)
                .load(albums.get(position).getCoverMedium())
                .fitCenter()
                .centerCrop()
                .placeholder(R.drawable.placeholder_small)
                .into(holder.imageView);

        Calendar calendar = Calendar.getInstance();
        Date date = albums.get(position).getCreationDate();
        // Selects the videos whose Nid equals the album's Nid. The loop then keeps the latest of
        // their creation dates and the album's own date.
        List<Video> list = ((MyApplication) context.getApplicationContext())
                .getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.Nid.eq(albums.get(position).getNid())).list();
        // the album counts as new when its newest video is less than five days old
        for(int i = 0; i < list.size(); i++){
            if(date.before(list.get(i).getCreationDate())){
                date = list.get(i).getCreationDate();
            }
        }
        // Five days before now is the cutoff. A newest date three days old shows the banner; one
        // seven days old hides it.
        calendar.add(Calendar.DAY_OF_YEAR, -5);
        if(date.after(calendar.getTime())){
            holder.newBannerView.setVisibility(View.VISIBLE);
            holder.newBannerView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.brand_new));
        }
        else {
            // Clearing the drawable as well as hiding the view stops a recycled row from showing a
            // previous album's banner.
            holder.newBannerView.setVisibility(View.GONE);
            holder.newBannerView.setImageDrawable(null);
        }
        return row;
    }
}
