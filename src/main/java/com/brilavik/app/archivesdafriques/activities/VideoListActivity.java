/*
 * Lists the videos of one album in a scrolling RecyclerView under a flexible header and sets up
 * in-app billing for them. loadVideos runs on each onResume. It queries the videos, splits them by
 * title into free and paid, and shows them with no product data yet. It then starts the billing
 * helper's setup, and BillingSetupListener receives the split lists to continue. Purchases go
 * through startPurchase with PurchaseFinishedListener, and their results come back through
 * onActivityResult, which forwards them to the helper. onDestroy disposes of the helper.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.adapters.VideoAdapter;
import com.brilavik.app.archivesdafriques.models.ProductItem;
import com.brilavik.app.archivesdafriques.in_app.BillingException;
import com.brilavik.app.archivesdafriques.in_app.Inventory;
import com.brilavik.app.archivesdafriques.in_app.InAppBillingHelper;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.brilavik.app.archivesdafriques.utils.RecyclerItemTouchListener;

import greendao.Video;
import greendao.VideoAlbum;
import greendao.VideoAlbumDao;
import greendao.VideoDao;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends FillGapBaseActivity<ObservableRecyclerView>
        implements com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks {


    /**
     * Replaced by each loadVideos call.
     */
    ArrayList<Video> videos;
    private ObservableRecyclerView recyclerView;
    private View headerView;
    /**
     * Recreated by every loadVideos call and set to null in onDestroy, which onActivityResult
     * checks.
     */
    InAppBillingHelper inAppBilling;
    Inventory inventoryLoader;
    ArrayList<ProductItem> products;

    /**
     * Builds a new VideoAdapter each time. products may be null, as loadVideos passes null before
     * billing setup answers.
     */
    void setAdapterItems(ArrayList<Video> videos,
                                 ArrayList<ProductItem> products) {
        recyclerView.setAdapter(new VideoAdapter(this, videos, products, headerView));
    }

    final void loadVideos() {
        // Videos whose Nid equals this album's id, in ascending view count, so the least viewed
        // come first.
        videos = (ArrayList<Video>) ((MyApplication) getApplication()).getDaoSession().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.Nid.eq(this.getAlbumId()), new de.greenrobot.dao.query.WhereCondition[0])
                .orderAsc(new de.greenrobot.dao.Property[]{VideoDao.Properties.ViewCount})
                .list();
        final ArrayList<Video> paidVideos = new ArrayList<Video>();
        final ArrayList<Video> freeVideos = new ArrayList<Video>();
        final ArrayList<ProductItem> freeProducts = new ArrayList<ProductItem>();
        for (Video v : videos) {
            // A title counts as free if its lower-cased form contains démo, demo or teaser
            // anywhere; for example, Teaser officiel matches. Each free video gets a ProductItem
            // marked Free, keyed by its owner id. The others go to paidVideos for
            // BillingSetupListener.
            if (v.getTitle().toLowerCase().contains("démo") || v.getTitle().toLowerCase().contains("demo") || v.getTitle().toLowerCase().contains("teaser")) {
                freeVideos.add(v);
                freeProducts.add(new ProductItem(v.getOwnerId(), true, "Free", ""));
            } else {
                paidVideos.add(v);
            }
        }
        // Shows all videos at once, before billing setup answers.
        setAdapterItems(videos, null);

        // Get an instance of the helper class with your application's public key
        String b64PublicKey = getString(R.string.pkey);
        // A new helper is made on each call, so every resume starts a fresh billing setup.
        inAppBilling =
                new InAppBillingHelper(getApplicationContext(), b64PublicKey);

        // Start the billing setup in the background.
        inAppBilling.startSetup(new BillingSetupListener(this, paidVideos, freeVideos, freeProducts));
    }

    /**
     * Launches the purchase of the product named by the package name plus .abonnement, with
     * request code 10001. The result comes back through onActivityResult to
     * PurchaseFinishedListener.
     */
    final void startPurchase() throws BillingException {
        // Generate a random payload for this particular purchase.
        PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);
        // 130 random bits written in base 32 give a payload of at most 26 characters, since 32 to
        // the power 26 equals 2 to the power 130.
        String uniqueString = new BigInteger(130, new SecureRandom()).toString(32);
        // Launch the in-app billing flow; the listener receives the result.
        inAppBilling.launchPurchaseFlow(this, getString(R.string.package_name) + ".abonnement",
                10001, purchaseFinishedListener,
                uniqueString);
    }


    @Override
    protected void updateHeaderForScroll(int scrollY, boolean animated) {
        super.updateHeaderForScroll(scrollY, animated);
        // After the base class moves the header, the list background is given the same vertical
        // translation, so both scroll together.
        com.nineoldandroids.view.ViewHelper.setTranslationY(listBackground, com.nineoldandroids.view.ViewHelper.getTranslationY(super.headerView));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected ObservableRecyclerView getScrollView() {
        // The base class obtains its scroll view here, and createRecyclerView finds and wires it
        // on each call.
        return createRecyclerView();
    }

    protected ObservableRecyclerView createRecyclerView() {
        recyclerView = (ObservableRecyclerView) findViewById(R.id.scroll);
        recyclerView.setScrollViewCallbacks(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);

        // An empty, clickable view as tall as the flexible space. It is handed to each
        // VideoAdapter as its header, so the list content starts below the header area.
        headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                flexibleSpaceHeight));
        headerView.setMinimumHeight(flexibleSpaceHeight);
        headerView.setClickable(true);

        ImageView infoImageView = (ImageView) findViewById(R.id.infoImage);
        infoImageView.setOnClickListener(new AlbumInfoClickListener(this));

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new VideoItemClickListener(this)));

        return recyclerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase flow answers here; the helper passes it on to PurchaseFinishedListener.
        if (inAppBilling == null || !inAppBilling.handleActivityResult(requestCode, resultCode, data)) {
            // Only results that the billing helper did not consume, or that arrive with no helper,
            // get the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inAppBilling != null) {
            try {
                inAppBilling.dispose();
            } catch (BillingException e) {
                e.printStackTrace();
            }
        }
        // Cleared so that a later activity result skips the disposed helper.
        inAppBilling = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list and restarts billing setup every time the screen comes back.
        loadVideos();
        Tracker t = ((MyApplication) getApplication()).getTracker();
        List<VideoAlbum> result = ((MyApplication) getApplication()).getDaoSession().getVideoAlbumDao().queryBuilder()
                .where(VideoAlbumDao.Properties.Nid.eq(getAlbumId())).list();
        // The first album matching this id names the screen for analytics; get(0) needs at least
        // one match.
        t.setScreenName("Contenu coffret de " + result.get(0).getTitle());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
