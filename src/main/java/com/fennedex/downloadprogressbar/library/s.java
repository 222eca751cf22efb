package com.fennedex.downloadprogressbar.library;

import android.animation.ValueAnimator;

class s implements ValueAnimator.AnimatorUpdateListener {

  final DownloadProgressBar a;

  s(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // Unlike o and q, each value is also passed to P when P is non-null, before the redraw.
    a.l = (float) animation.getAnimatedValue();
    if (a.P != null) {
      a.P.a(a.l);
    }
    a.invalidate();
  }
}
