/*
 * Decides what tapping a video row does. With products loaded, a row priced Free or marked
 * purchased starts KillNotificationsService and opens VideoViewActivity on the video's
 * getCoverMedium URI. Any other row shows a dialog listing the payment ways, handled by
 * PaymentMethodSelectListener. With no products, it shows a connection toast.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.services.KillNotificationsService;
import com.brilavik.app.archivesdafriques.utils.OnItemClickListener;

class VideoItemClickListener implements OnItemClickListener {
    final VideoListActivity activity;

    VideoItemClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (this.activity.products != null && !this.activity.products.isEmpty()) {
            // Row position p maps to index p - 1 in both products and videos, so the two lists
            // must line up, and position 0 would give index -1.
            if (this.activity.products.get(position - 1).getPrice().equals("Free")) {
                this.activity.startService(new Intent(this.activity, KillNotificationsService.class));
                Intent i = new Intent(this.activity, VideoViewActivity.class).setData(Uri.parse(this.activity.videos.get(position - 1).getCoverMedium()));
                this.activity.startActivity(i);
            } else if (this.activity.products.get(position - 1).isPurchased()) {
                this.activity.startService(new Intent(this.activity, KillNotificationsService.class));
                Intent i = new Intent(this.activity, VideoViewActivity.class).setData(Uri.parse(this.activity.videos.get(position - 1).getCoverMedium()));
                this.activity.startActivity(i);
            } else {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity)
                        .title("Abonne toi et accède à toutes les vidéos.")
                        .items(R.array.payments_ways)
                        .content("S'abonner via : ")
                        .itemsCallback(new PaymentMethodSelectListener(this, position))
                        .show();
            }
        } else if(this.activity.products==null || this.activity.products.isEmpty()){
            Toast.makeText(this.activity, "Vérifiez votre connexion internet.", Toast.LENGTH_SHORT).show();
        }
    }
}
