package com.fennedex.downloadprogressbar.library;

import android.animation.Animator;

class r implements Animator.AnimatorListener {

  final DownloadProgressBar a;

  r(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationStart(Animator animation) {

  }

  @Override public void onAnimationEnd(Animator animation) {
    if (a.W == x.ANIMATING_PROGRESS) {
      a.B.start();
    } else if (a.W == x.ANIMATING_MANUAL_PROGRESS) {
      a.Q.start();
    }
    a.U = a.W;
  }

  @Override public void onAnimationCancel(Animator animation) {

  }

  @Override public void onAnimationRepeat(Animator animation) {

  }
}
