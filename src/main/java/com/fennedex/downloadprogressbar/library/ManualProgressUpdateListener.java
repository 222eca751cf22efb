/*
 * On each frame of the ring animation, stores the animated percentage in shownProgress and reports
 * it to the listener when one is set. It then redraws so onDraw sweeps the arc to it.
 */
package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

class ManualProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  ManualProgressUpdateListener(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    a.shownProgress = (float) animation.getAnimatedValue();
    if (a.listener != null) {
      a.listener.onProgressUpdate(a.shownProgress);
    }
    a.invalidate();
  }
}
