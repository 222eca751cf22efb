package com.brilavik.app.archivesdafriques.screens;

import android.annotation.TargetApi;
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
import com.brilavik.app.archivesdafriques.adapters.VideoAlbumAdapter;
import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import de.greenrobot.event.EventBus;

import greendao.VideoAlbum;
import greendao.VideoAlbumDao;

import java.util.List;

/**
 * Videos list fragment
 *
 * Purpose: show video albums and open the selected one
 */
public class VideoListFragment extends Fragment {
    //google analytics tracker
    private Tracker tracker;

    //manages the progress view while data is loaded
    CircularProgressView progressView;

    //the grid showing the video albums
    StaggeredGridView gridView;

    /**
     * Load video albums from the local database and show them in the grid
     */
    private void loadVideoAlbums() {
        //get data from local database
        final List<VideoAlbum> videoAlbums = ((MyApplication) getActivity().getApplication()).getDaoSession().getVideoAlbumDao().queryBuilder().orderDesc(VideoAlbumDao.Properties.CreationDate).list();

        // The spinner shows only when the list is empty and a network exists; with no network an
        // empty grid is shown.
        if (videoAlbums.isEmpty() && isNetworkAvailable()) {
            setLoading(true);
        } else {
            setLoading(false);
        }

        //show album list in grid
        gridView.setAdapter(new VideoAlbumAdapter(getActivity(), R.layout.item_layout, videoAlbums));

        //on album clicked
        gridView.setOnItemClickListener(new VideoAlbumClickListener(this, videoAlbums));
    }

    /**
     * Show/hide grid and progress view while loading videos
     * @param val true to show progress, false to display the grid of albums
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void setLoading(boolean val) {
        // The fade uses ViewPropertyAnimator, which needs API 13; older devices just switch
        // visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade, and the fade listener sets the same value again
            // when the animation ends.
            gridView.setVisibility(val ? View.GONE : View.VISIBLE);
            gridView.animate().setDuration(shortAnimTime).alpha(val ? 0 : 1).setListener(new GridFadeListener(this, val));

            progressView.setVisibility(val ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(val ? 1 : 0).setListener(new ProgressFadeListener(this, val));
        } else {
            progressView.setVisibility(val ? View.VISIBLE : View.GONE);
            gridView.setVisibility(val ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Verify if the mobile has access to network
     *
     * @return true if a network is connected or connecting
     */
    private boolean isNetworkAvailable() {
        // Any exception, including a null activity, is treated as no network.
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {

        }

        return false;
    }

    /*
     * Reload the albums when a data refresh event is received
     */
    public void onEventMainThread(DataRefreshEvent dataRefreshEvent) {
        // Events only arrive between onStart and onStop, while this fragment is registered.
        loadVideoAlbums();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The data is reloaded on every resume, so a change made on another screen shows up here.
        loadVideoAlbums();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Analytics tracking
        tracker = ((MyApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("Coffrets vidéo");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        //get the view inflated for this fragment
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        //initialize progress view and grid view
        progressView = (CircularProgressView) rootView.findViewById(R.id.progressBarCircularIndeterminate);
        gridView = (StaggeredGridView) rootView.findViewById(R.id.grid_view_videos);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop; a missing pair would leave a
        // stale subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
