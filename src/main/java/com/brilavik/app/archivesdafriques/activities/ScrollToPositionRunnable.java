package com.brilavik.app.archivesdafriques.activities;

class ScrollToPositionRunnable implements Runnable {
    private final FillGapBaseActivity activity;
    private final com.github.ksoichiro.android.observablescrollview.s scrollView;

    ScrollToPositionRunnable(FillGapBaseActivity fillGapBaseActivity, com.github.ksoichiro.android.observablescrollview.s scrollView) {
        this.activity = fillGapBaseActivity;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        this.activity.ready = true;
        this.activity.updateViews(this.scrollView.a(), false);
    }
}
