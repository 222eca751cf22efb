/*
 * When the line-to-dot animation ends, starts the spin animator for the ANIMATING_PROGRESS state
 * or the progress animator for ANIMATING_MANUAL_PROGRESS. It then copies nextState into
 * currentState.
 */
package com.fennedex.downloadprogressbar.library;

import android.animation.Animator;

class LineToDotEndListener implements Animator.AnimatorListener {

  final DownloadProgressBar a;

  LineToDotEndListener(DownloadProgressBar progressBar) {
    this.a = progressBar;
  }

  @Override public void onAnimationStart(Animator animation) {

  }

  @Override public void onAnimationEnd(Animator animation) {
    if (a.nextState == State.ANIMATING_PROGRESS) {
      a.spinAnimator.start();
    } else if (a.nextState == State.ANIMATING_MANUAL_PROGRESS) {
      a.progressAnimator.start();
    }
    // Updated after the chosen animator starts. Any other nextState becomes current without
    // starting an animator.
    a.currentState = a.nextState;
  }

  @Override public void onAnimationCancel(Animator animation) {

  }

  @Override public void onAnimationRepeat(Animator animation) {

  }
}
