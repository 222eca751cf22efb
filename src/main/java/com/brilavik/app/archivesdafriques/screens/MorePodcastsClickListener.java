/*
 * Click handler for the home screen's "more" podcasts link. It swaps the activity's content_frame
 * over to a new PodcastsFragment.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.view.View;

import com.brilavik.app.archivesdafriques.R;

class MorePodcastsClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

     MorePodcastsClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // replace removes the home fragment, and with no addToBackStack call the Back key does not
        // bring it back.
        PodcastsFragment fragment = new PodcastsFragment();
        homeFragment.getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }
}
