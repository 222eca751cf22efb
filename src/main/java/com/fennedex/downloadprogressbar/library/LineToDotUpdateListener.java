/*
 * Feeds each frame of the arrow-to-dot animation into the bar's lineToDot and redraws, so onDraw
 * shrinks the arrow as the value nears 1.
 */
package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

class LineToDotUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  LineToDotUpdateListener(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    a.lineToDot = (float) animation.getAnimatedValue();
    a.invalidate();
  }
}
