/*
 * On each frame of the spin animator, stores the animated value as the bar's spinAngle and
 * invalidates the bar so it redraws at the new angle.
 */
package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

class SpinUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  SpinUpdateListener(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    a.spinAngle = (float) animation.getAnimatedValue();
    a.invalidate();
  }
}
