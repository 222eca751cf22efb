/*
 * Lists the podcasts of one album under a collapsing header supplied by FillGapBaseActivity. The
 * base class asks for the scroll view, which sets up the RecyclerView and a blank spacer view of
 * flexibleSpaceHeight to sit under the header. Each resume looks up the album for getAlbumId(),
 * reports a screen view named after the album, and rebuilds the adapter from the album's podcasts
 * sorted by Nid. Between onStart and onStop the activity is registered with EventBus. A podcast
 * event opens the audio player, and download or flag events redraw the list.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.adapters.PodcastsAdapter;
import com.brilavik.app.archivesdafriques.events.FlagHolder;
import com.brilavik.app.archivesdafriques.events.PodcastHolder;
import com.brilavik.app.archivesdafriques.events.DownloadProgressEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Podcast;
import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;
import greendao.PodcastDao;

import java.util.ArrayList;
import java.util.List;

public class PodcastsListActivity extends FillGapBaseActivity<ObservableRecyclerView>
        implements com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks {

    private ObservableRecyclerView recyclerView;

    private PodcastsAdapter adapter;

    private Tracker tracker;

    /**
     * This field hides the base class's headerView. It holds the blank spacer passed to the
     * adapter, while updateHeaderForScroll reads super.headerView.
     */
    private View headerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_podcasts_list;
    }

    /**
     * The base class gets the list from here. Each call re-finds the view and rebuilds the spacer
     * and its listeners.
     */
    @Override
    protected ObservableRecyclerView getScrollView() {
        return initRecyclerView();
    }

    protected ObservableRecyclerView initRecyclerView() {
        recyclerView = (ObservableRecyclerView) findViewById(R.id.scroll);
        recyclerView.setScrollViewCallbacks(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);

        // The spacer is clickable and at least flexibleSpaceHeight tall. It reserves room for the
        // header above the first row.
        headerView = new View(this);
        AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                flexibleSpaceHeight);

        headerView.setLayoutParams(headerLayoutParams);
        headerView.setMinimumHeight(flexibleSpaceHeight);
        headerView.setClickable(true);

        ImageView infoImage = (ImageView) findViewById(R.id.infoImage);
        infoImage.setOnClickListener(new PodcastAlbumClickListener(this));

        return recyclerView;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final PodcastHolder ph) {
        Bundle bundle = new Bundle();
        bundle.putString("url", ph.getPodcast().getAudio());
        bundle.putString("title", ph.getPodcast().getTitle());
        Intent intent = new Intent(this, AudioPlayerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DownloadProgressEvent downloadProgressEvent) {
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FlagHolder flagHolder) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void updateHeaderForScroll(int scrollY, boolean animated) {
        super.updateHeaderForScroll(scrollY, animated);
        // Keeps listBackground at the same vertical offset as the base class's header while the
        // list scrolls.
        com.nineoldandroids.view.ViewHelper.setTranslationY(listBackground, com.nineoldandroids.view.ViewHelper.getTranslationY(super.headerView));
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication application = (MyApplication) getApplication();

        tracker = application.getTracker();

        // get(0) below takes the first album whose Nid equals getAlbumId(). If no album matches,
        // it throws IndexOutOfBoundsException.
        List<PodcastAlbum> albums = application.getDaoSession().getPodcastAlbumDao()
                .queryBuilder()
                .where(PodcastAlbumDao.Properties.Nid.eq(getAlbumId()))
                .list();

        tracker.setScreenName("Podcasts de " + albums.get(0).getTitle());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Podcasts are filtered by album and sorted by ascending Nid. The cast requires the query
        // to return an ArrayList.
        ArrayList<Podcast> podcasts = (ArrayList<Podcast>) application.getDaoSession().getPodcastDao().queryBuilder().where(PodcastDao.Properties.AlbumId.eq(getAlbumId())).orderAsc(PodcastDao.Properties.Nid).list();

        // A new adapter is built on every resume, so rows reflect database changes made while the
        // screen was away.
        adapter = new PodcastsAdapter(this, podcasts, headerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means onEventMainThread handlers run
        // only while the activity is visible.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
