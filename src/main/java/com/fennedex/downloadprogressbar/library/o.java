package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

/**
 * Copies each animated float into the bar's j field, then calls invalidate so every frame is
 * redrawn.
 */
class o implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  o(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    a.j = (float) animation.getAnimatedValue();
    a.invalidate();
  }
}
