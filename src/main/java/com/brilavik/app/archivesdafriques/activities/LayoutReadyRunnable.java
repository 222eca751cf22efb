/*
 * Marks the activity as ready, then syncs the header to the scroll view's current Y offset.
 */
package com.brilavik.app.archivesdafriques.activities;

class LayoutReadyRunnable implements Runnable {
    private final FillGapBaseActivity activity;
    private final com.github.ksoichiro.android.observablescrollview.Scrollable scrollView;

    LayoutReadyRunnable(FillGapBaseActivity fillGapBaseActivity, com.github.ksoichiro.android.observablescrollview.Scrollable scrollView) {
        this.activity = fillGapBaseActivity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // The flag is set first, so updateHeaderForScroll already sees the activity as ready.
        this.activity.isReady = true;
        this.activity.updateHeaderForScroll(this.scrollView.getCurrentScrollY(), false);
    }
}
