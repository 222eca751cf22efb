/*
 * Shows every stored podcast album, newest first, in a staggered grid, with a progress spinner for
 * the empty case. loadPodcasts queries the DAO, installs a new adapter and click listener that
 * share one list, and chooses between spinner and grid. It runs on each onResume and on each
 * DataRefreshEvent received between onStart and onStop. updateLoadingState fades the two views and
 * leaves their final visibility to two end listeners that read the package-visible fields.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.etsy.android.grid.StaggeredGridView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.adapters.PodcastAlbumAdapter;
import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;

import java.util.List;

public class PodcastsFragment extends Fragment {
    StaggeredGridView gridView;
    CircularProgressView progress;
    private Tracker tracker;


    /**
     * Depends on onCreateView having assigned gridView and progress, since it is called only from
     * onResume and from events delivered after onStart.
     */
    private void loadPodcasts() {
        // No limit is applied here, unlike the seven-album rows on the home screen.
        List<PodcastAlbum> podcasts = ((MyApplication) getActivity().getApplication()).getDaoSession().getPodcastAlbumDao().queryBuilder().orderDesc(PodcastAlbumDao.Properties.CreationDate).list();

        // This is the adapters package's PodcastAlbumAdapter, not the class of the same name in
        // this package that the home screen uses.
        gridView.setAdapter(new PodcastAlbumAdapter(getActivity(), R.layout.item_layout, podcasts));
        // The spinner shows only for an empty table while online; an empty table while offline
        // shows the empty grid. The next refresh event re-evaluates the choice.
        if(podcasts.isEmpty()&& isNetworkAvailable())
            updateLoadingState(true);
        else
            updateLoadingState(false);

        // The listener and the adapter hold the same list object, so grid positions map straight
        // to albums.
        gridView.setOnItemClickListener(new PodcastItemClickListener(this, podcasts));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void updateLoadingState(final boolean loading) {
        // Uses the same scheme as HomeFragment's helpers: visibility is set at once, alpha is
        // animated, and the same visibility is applied again when the animation ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
            // for very easy animations. If available, use these APIs to fade-in
            // the progress spinner.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            gridView.setVisibility(loading ? View.GONE : View.VISIBLE);
            // For example, loading=false sets the grid VISIBLE with alpha going to 1 and the
            // spinner GONE with alpha going to 0, and the end listeners apply those states again.
            gridView.animate().setDuration(shortAnimTime).alpha(
                    loading ? 0 : 1).setListener(new PodcastsGridFadeListener(this, loading));

            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            progress.animate().setDuration(shortAnimTime).alpha(
                    loading ? 1 : 0).setListener(new PodcastsProgressGridFadeListener(this, loading));
        } else {

            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            gridView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Any exception, including the one from a null getActivity() after detach, counts as no
     * network.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ShowToast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen name is set before sending, so this screen-view hit is recorded as
        // "Podcasts".
        tracker = ((MyApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("Podcasts");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        View rootView = inflater.inflate(R.layout.fragment_audio, container, false);

        progress = (CircularProgressView) rootView.findViewById(R.id.progressBarCircularIndeterminate);

        // Only views are looked up here; the data loads in onResume.
        gridView = (StaggeredGridView) rootView.findViewById(R.id.grid_view_audios);
        return rootView;
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread, which the grid and
     * spinner updates in loadPodcasts need.
     */
    public void onEventMainThread(DataRefreshEvent event) {

        loadPodcasts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows any rows stored in the
        // meantime.
        loadPodcasts();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart until onStop, so refresh events are handled only while
        // the fragment is started.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();

    }

}
