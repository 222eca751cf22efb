package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

/**
 * Writes each animated float into T and invalidates, so the bar repaints once per animation frame.
 */
class u implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  u(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    a.T = (float) animation.getAnimatedValue();
    a.invalidate();
  }
}
