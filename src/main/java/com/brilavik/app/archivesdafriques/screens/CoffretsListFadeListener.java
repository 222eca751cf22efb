/*
 * Animator end callback that fixes the visibility of HomeFragment's video album list once its fade
 * ends, using the loading flag that updateCoffretsVisibility passes in as visible.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class CoffretsListFadeListener extends AnimatorListenerAdapter {
    final HomeFragment homeFragment;
    final boolean visible;

     CoffretsListFadeListener(HomeFragment homeFragment, boolean visible) {
        this.homeFragment = homeFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A true flag (loading) leaves the list GONE and false makes it VISIBLE, matching what
        // updateCoffretsVisibility already set.
        homeFragment.coffretsList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
