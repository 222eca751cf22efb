/*
 * Builds the home screen: a slider filled from the stored Slideshow rows, and two horizontal lists
 * holding the seven newest podcast albums and the seven newest video albums from the greenDAO
 * session. refreshAlbums reads both tables, decides for each list whether to show its progress
 * spinner or the list, and installs fresh adapters. It runs once from onCreateView and again on
 * each DataRefreshEvent delivered while the fragment is started. The two visibility helpers
 * animate alpha and hand the final visibility to four fade listeners, which read the
 * package-visible view fields directly.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.hkm.slider.Indicators.PagerIndicator;
import com.hkm.slider.SliderLayout;
import com.hkm.slider.Tricks.o;
import com.hkm.slider.b.i;
import com.hkm.slider.b.l;
import com.hkm.slider.b.s;
import com.hkm.slider.x;
import com.hkm.slider.y;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.activities.VideoListActivity;
import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;
import greendao.Slideshow;
import greendao.VideoAlbum;
import greendao.VideoAlbumDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements i and o. The instance itself is passed to each slide view and to the slider in
 * onCreateView, and the a and b overrides below come from these two interfaces.
 */
public class HomeFragment extends Fragment implements i, o {


    private SliderLayout slider;
    /**
     * These fields are package-private because the fade listeners and album adapters in this
     * package read them directly. They stay null until onCreateView assigns them.
     */
    RecyclerView podcastsList;
    RecyclerView coffretsList;
    CircularProgressView podcastsProgress;
    CircularProgressView coffretsProgress;


    /**
     * Takes the seven newest albums of each kind by CreationDate and rebuilds both adapters. It
     * must run only after onCreateView has assigned the list and spinner fields, and only while
     * getActivity() is non-null.
     */
    private void refreshAlbums(){
        ArrayList<PodcastAlbum> podcastAlbums = (ArrayList) ((MyApplication) getActivity().getApplication()).getDaoSession().getPodcastAlbumDao().queryBuilder().orderDesc(PodcastAlbumDao.Properties.CreationDate).limit(7).list();
        ArrayList<VideoAlbum> videoAlbums = (ArrayList) ((MyApplication) getActivity().getApplication()).getDaoSession().getVideoAlbumDao().queryBuilder().orderDesc(VideoAlbumDao.Properties.CreationDate).limit(7).list();

        // The spinner shows only when the table is empty and a network is up; a later
        // DataRefreshEvent calls this method again and re-evaluates. For example, 0 podcast albums
        // while online gives loading true, 0 while offline shows the empty list, and 3 albums
        // gives false whatever the network state.
        if (podcastAlbums.isEmpty()&& isNetworkAvailable())
            updatePodcastsVisibility(true);
        else
            updatePodcastsVisibility(false);

        // The same rule is decided separately for video albums, so one row can show its spinner
        // while the other shows its list.
        if (videoAlbums.isEmpty()&& isNetworkAvailable())
            updateCoffretsVisibility(true);
        else
            updateCoffretsVisibility(false);

        // New adapters are built on every call instead of updating the old ones, so each refresh
        // rebinds all rows from the new query result.
        podcastsList.setAdapter(new PodcastAlbumAdapter(HomeFragment.this, getActivity(), podcastAlbums));
        coffretsList.setAdapter(new VideoAlbumAdapter(HomeFragment.this, getActivity(), videoAlbums));
    }

    /**
     * Updates progress stuff visibility and list visibility
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void updatePodcastsVisibility(final boolean loading) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
            // for very easy animations. If available, use these APIs to fade-in
            // the progress spinner.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set at once and set to the same value again by the end listener, so
            // the view ends in the right state whether or not the fade runs to completion. A shown
            // view is animated back to alpha 1 because an earlier loading call may have left it at
            // 0.
            podcastsList.setVisibility(loading ? View.GONE : View.VISIBLE);
            // For example, loading=true gives the list GONE with alpha going to 0, and the spinner
            // below VISIBLE with alpha going to 1.
            podcastsList.animate().setDuration(shortAnimTime).alpha(
                    loading ? 0 : 1).setListener(new PodcastsListFadeListener(this,loading));
            // The spinner always takes the opposite state to the list, so one of the two ends up
            // visible and the other GONE.
            podcastsProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            podcastsProgress.animate().setDuration(shortAnimTime).alpha(
                    loading ? 1 : 0).setListener(new PodcastsProgressFadeListener(this,loading));
        } else {
            // for very old devices, just show and hide
            podcastsProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            podcastsList.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Updates progress stuff visibility and list visibility
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void updateCoffretsVisibility(final boolean loading) {
        // Uses the same scheme as updatePodcastsVisibility, applied to the video album list and
        // its spinner with the Coffrets fade listeners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
            // for very easy animations. If available, use these APIs to fade-in
            // the progress spinner.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            coffretsList.setVisibility(loading ? View.GONE : View.VISIBLE);
            coffretsList.animate().setDuration(shortAnimTime).alpha(
                    loading ? 0 : 1).setListener(new CoffretsListFadeListener(this,loading));
            coffretsProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            coffretsProgress.animate().setDuration(shortAnimTime).alpha(
                    loading ? 1 : 0).setListener(new CoffretsProgressFadeListener(this,loading));
        } else {
            // for very old devices, just show and hide
            coffretsProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            coffretsList.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Returns true when the active network is connected or connecting. Any exception, such as the
     * one from a null getActivity() after detach, yields false, so callers show no spinner.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the "extra" entry that onCreateView writes into each slide view through i().putString.
     * When it is non-empty, opens VideoListActivity with it parsed as a long under
     * "id_video_album", the same key that HomeVideoAlbumClickListener uses. Long.valueOf throws
     * NumberFormatException if the stored text is not a decimal number.
     */
    @Override
    public void a(com.hkm.slider.b.b_2 slider) {
        // An empty album id leaves the call with no effect.
        if(!slider.i().get("extra").toString().isEmpty()){
            Bundle bundle = new Bundle();
            bundle.putLong("id_video_album", Long.valueOf(slider.i().get("extra").toString()));
            Intent intent= new Intent(getActivity(), VideoListActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * These overrides, and the two that follow, have empty bodies, so those calls take no action
     * in this fragment.
     */
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int state) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //google analytics
        Tracker mTracker;
        // The screen name is set on the shared tracker before sending, so this screen-view hit is
        // recorded as "Accueil". The name also stays on the tracker for later hits.
        mTracker = ((MyApplication) getActivity().getApplication()).getTracker();
        mTracker.setScreenName("Accueil");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        View view = inflater.inflate(R.layout.fragment_accueil, container, false);


        //podcast loading progress bar
        podcastsProgress = (CircularProgressView) view.findViewById(R.id.progressBarCircularIndeterminate);
        //video loading progress bar
        coffretsProgress = (CircularProgressView) view.findViewById(R.id.progressBarCircularIndeterminate2);




        //more coffrets button
        TextView moreCoffretsView = (TextView) view.findViewById(R.id.tv_plus_coffrets);
        TextView morePodcastsView = (TextView) view.findViewById(R.id.tv_plus_podcasts);
        // Each listener keeps a reference to this fragment so it can reach the activity's fragment
        // manager when clicked.
        moreCoffretsView.setOnClickListener(new MoreCoffretsClickListener(this));
        morePodcastsView.setOnClickListener(new MorePodcastsClickListener(this));

        slider = (SliderLayout) view.findViewById(R.id.slider);
        slider.c();

        podcastsList = (RecyclerView) view.findViewById(R.id.podcasts_horizontal_recyclerview);
        coffretsList = (RecyclerView) view.findViewById(R.id.coffrets_horizontal_recyclerview);

        PagerIndicator pi = (PagerIndicator) view.findViewById(R.id.custom_indicator);

        // Each stored Slideshow row becomes one slide view built from its image, its title and the
        // placeholder drawable. Its album id goes under "extra" for the a(b_2) handler to read.
        // With no rows, no slides are added.
        List<Slideshow> sl = ((MyApplication) getActivity().getApplication()).getDaoSession().getSlideshowDao().loadAll();
        for (Slideshow slideshow : sl
                ) {
            s sliderView = new s(getContext());

            sliderView
                    .a(slideshow.getImage()).b(slideshow.getTitle()).c(R.drawable.placeholder) .b(R.drawable.placeholder)
                    .a(l.Fit)
                    .a(this);

            sliderView.i().putString("extra", slideshow.getAlbumId());
            slider.a(sliderView);
        }

        slider.a();
        slider.a(y.Default);
        slider.a(x.Center_Bottom);
        slider.a(new com.hkm.slider.a.b_2());
        slider.a(pi);
        slider.a(10000L);
        slider.a(this);


        // Both rows use horizontal, non-reversed layouts, set before refreshAlbums attaches the
        // adapters.
        podcastsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        coffretsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The first fill comes from the local database; later refills come from DataRefreshEvent.
        refreshAlbums();


        return view;
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread, which the view updates
     * in refreshAlbums need. Events arrive only between onStart and onStop.
     */
    public void onEventMainThread(DataRefreshEvent event) {
        Log.e("refresh event", "received");
        refreshAlbums();
    }

    @Override
    public void onStart() {
        // Registered here and unregistered in onStop, so refresh events reach this fragment only
        // while it is started.
        de.greenrobot.event.EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {

        slider.c();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();

    }
}
