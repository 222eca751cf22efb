/*
 * End-of-fade callback for HomeFragment's podcast spinner. It sets the spinner's final visibility
 * from the loading flag passed in as visible.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class PodcastsProgressFadeListener extends AnimatorListenerAdapter {
    final HomeFragment homeFragment;
    final boolean visible;

     PodcastsProgressFadeListener(HomeFragment homeFragment, boolean visible) {
        this.homeFragment = homeFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Unlike the list listener, true (loading) keeps the spinner VISIBLE and false sets it
        // GONE.
        homeFragment.podcastsProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
