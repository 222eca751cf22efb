/*
 * Stores each frame's 0..1 value in tickProgress and redraws; onDraw draws the tick's first stroke
 * below 0.5 and its second stroke above it.
 */
package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

class TickUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  TickUpdateListener(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    a.tickProgress = (float) animation.getAnimatedValue();
    a.invalidate();
  }
}
