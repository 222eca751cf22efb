/*
 * End-of-fade callback for PodcastsFragment's progress spinner. It sets the spinner's final
 * visibility from the loading flag passed in as visible.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class PodcastsProgressGridFadeListener extends AnimatorListenerAdapter {
    final PodcastsFragment fragment;
    final boolean visible;

     PodcastsProgressGridFadeListener(PodcastsFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // True (loading) keeps the spinner VISIBLE and false sets it GONE, the opposite of the
        // grid listener.
        fragment.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
