/*
 * Sets the grid's final visibility once its fade animation ends: gone while loading, visible
 * otherwise.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GridFadeListener extends AnimatorListenerAdapter {
    final VideoListFragment owner;
    /**
     * Same value setLoading received, so the end state matches the alpha the grid faded to.
     */
    final boolean loading;

    GridFadeListener(VideoListFragment owner, boolean val) {
        this.owner = owner;
        this.loading = val;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.gridView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
