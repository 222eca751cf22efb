/*
 * Binds a list of Video records to a RecyclerView, with an extra view at adapter position 0 and
 * each video at its position minus one. Each video row gets its title, an alternating background,
 * the album thumbnail loaded by Picasso, and a buy label whose text and visibility come from the
 * ProductItem at the same index.
 */
package com.brilavik.app.archivesdafriques.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.models.ProductItem;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.picasso.Picasso;

import greendao.Video;
import greendao.VideoAlbum;
import greendao.VideoAlbumDao;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final View footerView;
    private final ArrayList<Video> videos;
    /**
     * Runs parallel to videos and is read at position minus one. When it is null or empty, the buy
     * label is hidden on every row.
     */
    private final ArrayList<ProductItem> productItems;
    private final Context context;
    private final LayoutInflater inflater;

    public VideoAdapter(Context ctx, ArrayList<Video> data, final ArrayList<ProductItem> productItems, View footerView){
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        videos = data;
        this.productItems = productItems;
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        if (footerView != null) {
            // Adds one extra row when the position-0 view is present.
            return videos.size() + 1;
        } else {
            return videos.size();
        }
    }

    @Override
    public int getItemViewType(int position){
        // Position 0 maps to type 0, the extra view, and all other positions map to type 1.
        return (Integer.valueOf(position).intValue() == 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 reuses the single view given to the constructor. Type 1 inflates
        // listview_item_layout without attaching it to the parent.
        return (viewType == 0) ? new VideoFooterViewHolder(this.footerView) : new VideoViewHolder(inflater.inflate(R.layout.listview_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof VideoViewHolder){

            ((VideoViewHolder) holder).titleView.setText(videos.get(position - 1).getTitle());

            // Even positions use bottom_border and odd positions the alternate one, on both the
            // title and the card.
            if(position % 2 == 0) {
                ((VideoViewHolder) holder).titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_border));
                ((VideoViewHolder) holder).cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_border));
            }
            else{
                ((VideoViewHolder) holder).titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_border_alternate));
                ((VideoViewHolder) holder).cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_border_alternate));
            }

            // Takes the first VideoAlbum whose Nid equals the video's Nid. An empty result makes
            // get(0) throw.
            VideoAlbum album = ((MyApplication)context.getApplicationContext()).getDaoSession().getVideoAlbumDao().queryBuilder().where(VideoAlbumDao.Properties.Nid.eq(videos.get(position - 1).getNid())).list().get(0);

            Picasso.with(context).load(album.getCoverThumbnail()).fit().centerCrop().placeholder(R.drawable.placeholder_small).into(((VideoViewHolder)holder).playIconView);

            // A recycled row first gets back the layout's buy label, with no banner.
            ((VideoViewHolder) holder).buyView.setVisibility(View.VISIBLE);
            ((VideoViewHolder) holder).buyView.setText(R.string.acheter);
            ((VideoViewHolder) holder).freeBannerView.setVisibility(View.GONE);

            // A non-empty product list needs an entry for every video; for example, position 3
            // reads videos[2] and productItems[2]. The "Free" check is case-sensitive, and the
            // purchased flag is consulted only when the price is not free. A product that is
            // neither free nor purchased keeps the buy label set just above.
            if(productItems != null && !productItems.isEmpty()){
                // A product price containing "Free" shows the free label and banner. A purchased
                // product hides the buy view.
                if(productItems.get(position-1).getPrice().contains("Free")) {
                    ((VideoViewHolder) holder).buyView.setVisibility(View.VISIBLE);
                    ((VideoViewHolder) holder).buyView.setText(R.string.free);

                    ((VideoViewHolder) holder).freeBannerView.setVisibility(View.VISIBLE);
                    ((VideoViewHolder) holder).freeBannerView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.free));
                }
                else if(productItems.get(position-1).isPurchased())
                    ((VideoViewHolder) holder).buyView.setVisibility(View.GONE);


            }else{
                ((VideoViewHolder) holder).buyView.setVisibility(View.GONE);
            }

        }
    }
}
