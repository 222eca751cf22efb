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
import com.brilavik.app.archivesdafriques.events.PodcastsUpdatedEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Podcast;
import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;
import greendao.PodcastDao;

import java.util.ArrayList;
import java.util.List;

public class PodcastsListActivity extends FillGapBaseActivity
        implements com.github.ksoichiro.android.observablescrollview.m {

    private ObservableRecyclerView recyclerView;

    private PodcastsAdapter adapter;

    private Tracker tracker;

    private View headerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_podcasts_list;
    }

    @Override
    protected com.github.ksoichiro.android.observablescrollview.s createScrollable() {
        return initRecyclerView();
    }

    protected ObservableRecyclerView initRecyclerView() {
        recyclerView = (ObservableRecyclerView) findViewById(R.id.scroll);
        recyclerView.a(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);

        headerView = new View(this);
        AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                headerHeight);

        headerView.setLayoutParams(headerLayoutParams);
        headerView.setMinimumHeight(headerHeight);
        headerView.setClickable(true);

        ImageView infoImage = (ImageView) findViewById(R.id.infoImage);
        infoImage.setOnClickListener(new InfoClickListener(this));

        return recyclerView;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final PodcastHolder ph) {
        Bundle bundle = new Bundle();
        bundle.putString("url", ph.getPodcast().getLink());
        bundle.putString("title", ph.getPodcast().getTitle());
        Intent intent = new Intent(this, AudioPlayerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PodcastsUpdatedEvent podcastsUpdatedEvent) {
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FlagHolder flagHolder) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void updateViews(int y, boolean dragging) {
        super.updateViews(y, dragging);
        com.g.c.a_2.a(syncedView, com.g.c.a_2.a(anchorView));
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication application = (MyApplication) getApplication();

        tracker = application.getTracker();

        List<PodcastAlbum> albums = application.getDaoSession().getPodcastAlbumDao()
                .g()
                .a(PodcastAlbumDao.Properties.Nid.a(getAlbumNid()))
                .b();

        tracker.setScreenName("Podcasts de " + albums.get(0).getTitle());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        ArrayList<Podcast> podcasts = (ArrayList<Podcast>) application.getDaoSession().getPodcastDao().g().a(PodcastDao.Properties.AlbumId.a(getAlbumNid())).a(new a.a.a.g[]{PodcastDao.Properties.Nid}).b();

        adapter = new PodcastsAdapter(this, podcasts, headerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        a.a.b.c_2.a().a(this);
    }

    @Override
    public void onStop() {
        a.a.b.c_2.a().b(this);
        super.onStop();
    }
}
