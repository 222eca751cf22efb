/*
 * Receives the store inventory after billing setup and builds the activity's product list. For
 * each video that has store details, it adds a ProductItem. The item is marked purchased when the
 * store holds a purchase for its SKU, an air-time purchase row exists for its id, or any
 * CurrentSubscription row exists. The parent's prepend lists then go in front, and both lists are
 * handed to the adapter. A failed result only logs.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.in_app.BillingResult;
import com.brilavik.app.archivesdafriques.in_app.Inventory;
import com.brilavik.app.archivesdafriques.in_app.OnInventoryLoadedListener;
import com.brilavik.app.archivesdafriques.in_app.ProductDetails;
import com.brilavik.app.archivesdafriques.models.ProductItem;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.AirTimeVideoBoughtDao;
import greendao.Video;

import java.util.ArrayList;

class BillingInventoryListener implements OnInventoryLoadedListener {
    private final BillingSetupListener parent;

    BillingInventoryListener(BillingSetupListener billingSetupListener) {
        this.parent = billingSetupListener;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        if (result.isFailure()) {
            Log.d(this.parent.activity.getLocalClassName(), "Failure: " + result);
        } else {
            this.parent.activity.inventoryLoader = inventory;
            // The list is shared by reference, so the later addAll also changes the parent's
            // videos list.
            this.parent.activity.videos = this.parent.videos;
            this.parent.activity.products=new ArrayList<>();
            for(Video vid : this.parent.activity.videos){
                // The SKU is package_name, a dot, then the owner id; for example, package name p
                // and owner id 42 give p.42. Videos without store details get no ProductItem, so
                // products can end up shorter than videos.
                ProductDetails videoProduct = inventory.getProductDetails(this.parent.activity.getString(R.string.package_name)+"."+vid.getOwnerId());
                if(videoProduct!=null){
                    // Locked only when not bought in store, not bought by air time and no current subscription
                    if(!inventory.hasPurchase(this.parent.activity.getString(R.string.package_name)+"."+vid.getOwnerId())
                            && ((MyApplication) this.parent.activity.getApplication()).getDaoSession().getAirTimeVideoBoughtDao().queryBuilder()
                            .where(AirTimeVideoBoughtDao.Properties.Nid_video.eq(vid.getOwnerId())).list().isEmpty()
                            && ((MyApplication) this.parent.activity.getApplication()).getDaoSession().getCurrentSubscriptionDao().loadAll().isEmpty()){
                        this.parent.activity.products.add(new ProductItem(vid.getOwnerId(), false, videoProduct.getPrice(), videoProduct.getTitle()));
                    }else{
                        this.parent.activity.products.add(new ProductItem(vid.getOwnerId(), true, videoProduct.getPrice(), videoProduct.getTitle()));
                    }
                }
            }
            // Both prepend lists go in at index 0, keeping their own order ahead of the loaded
            // items.
            this.parent.activity.videos.addAll(0,this.parent.prependVideos);
            this.parent.activity.products.addAll(0,this.parent.prependHistory);
            this.parent.activity.setAdapterItems(this.parent.activity.videos,this.parent.activity.products);
        }
    }
}
