/*
 * Animator end callback that fixes the visibility of HomeFragment's video progress spinner once
 * its fade ends, using the loading flag passed in as visible.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CoffretsProgressFadeListener extends AnimatorListenerAdapter {
    final HomeFragment homeFragment;
    final boolean visible;

    CoffretsProgressFadeListener(HomeFragment homeFragment, boolean visible) {
        this.homeFragment = homeFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The mapping is the reverse of the list listener: true (loading) keeps the spinner
        // VISIBLE and false hides it with GONE.
        homeFragment.coffretsProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
