/*
 * End-of-fade callback for HomeFragment's podcast album list. It sets the list's final visibility
 * from the loading flag passed in as visible.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class PodcastsListFadeListener extends  AnimatorListenerAdapter {
    final HomeFragment homeFragment;
    final boolean visible;
     PodcastsListFadeListener(HomeFragment homeFragment, boolean visible) {
        this.homeFragment = homeFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A true flag (loading) leaves the list GONE; false makes it VISIBLE.
        homeFragment.podcastsList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
