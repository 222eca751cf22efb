/*
 * When the progress view's fade ends, it stays visible while loading and is gone otherwise, the
 * reverse of GridFadeListener.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ProgressFadeListener extends AnimatorListenerAdapter {
    final VideoListFragment owner;
    /**
     * Same value setLoading received, so the end state matches the alpha the view faded to.
     */
    final boolean loading;

    ProgressFadeListener(VideoListFragment owner, boolean val) {
        this.owner = owner;
        this.loading = val;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
