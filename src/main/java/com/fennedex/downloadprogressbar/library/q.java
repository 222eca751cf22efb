package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

/**
 * Same pattern as o, but writes into k; invalidate schedules a redraw on each animation tick.
 */
class q implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  q(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    a.k = (float) animation.getAnimatedValue();
    a.invalidate();
  }
}
