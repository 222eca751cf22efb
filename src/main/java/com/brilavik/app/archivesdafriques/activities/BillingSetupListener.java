/*
 * Runs once in-app billing setup finishes for the video list. On success, it builds a SKU for each
 * video whose title has no demo or teaser wording and queries the store inventory for those SKUs.
 * The result goes to a BillingInventoryListener that reads this object's lists. On failure it only
 * logs.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.util.Log;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.in_app.BillingException;
import com.brilavik.app.archivesdafriques.in_app.BillingResult;
import com.brilavik.app.archivesdafriques.in_app.OnInventoryLoadedListener;
import com.brilavik.app.archivesdafriques.in_app.OnSetupFinishedListener;

import greendao.Video;

import java.util.ArrayList;
import java.util.List;

class BillingSetupListener implements OnSetupFinishedListener {
    final VideoListActivity activity;
    /**
     * Untyped lists: the inventory listener copies videos into the activity and puts prependVideos
     * and prependHistory in front of the loaded items.
     */
    final ArrayList videos;
    final ArrayList prependVideos;
    final ArrayList prependHistory;

    BillingSetupListener(VideoListActivity activity, ArrayList videos, ArrayList prependVideos, ArrayList prependHistory) {
        this.activity = activity;
        this.videos = videos;
        this.prependVideos = prependVideos;
        this.prependHistory = prependHistory;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d(this.activity.getLocalClassName(), "Problem setting up In-app Billing: " + result);
        } else {
            // Hooray, IAB is fully set up!
            OnInventoryLoadedListener mReceivedInventoryListener
                    = new BillingInventoryListener(this);

            List<String> additionalSkuList = new ArrayList<String>();
            // Demo and teaser videos are not sold
            for(Video vid : this.activity.videos){
                // The test is case-insensitive and matches démo with or without the accent, so a
                // title such as Demo Final is skipped.
                if(!vid.getTitle().toLowerCase().contains("démo") && !vid.getTitle().toLowerCase().contains("demo")
                        && !vid.getTitle().toLowerCase().contains("teaser")){
                    additionalSkuList.add(this.activity.getString(R.string.package_name)+"."+vid.getOwnerId());
                }
            }
            try {
                // A BillingException is only printed, and nothing is retried here.
                this.activity.inAppBilling.queryInventory(true, additionalSkuList, null, mReceivedInventoryListener);
            } catch (BillingException e) {
                e.printStackTrace();
            }
        }
    }
}
