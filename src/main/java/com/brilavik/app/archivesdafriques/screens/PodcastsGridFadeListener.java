/*
 * End-of-fade callback for PodcastsFragment's grid. It sets the grid's final visibility from the
 * loading flag passed in as visible.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class PodcastsGridFadeListener extends AnimatorListenerAdapter {
    final PodcastsFragment fragment;
    final boolean visible;

     PodcastsGridFadeListener(PodcastsFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A true flag (loading) leaves the grid GONE; false makes it VISIBLE.
        fragment.gridView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
