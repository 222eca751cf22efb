package com.fennedex.downloadprogressbar.library;

/**
 * What the bar reports: the start, each shown percentage, a full ring and the end of the tick;
 * implementers may leave any method empty.
 */
public interface OnProgressUpdateListener {

  void onProgressStarted();

  void onProgressUpdate(float progress);

  /**
   * Called only when a manual ring animation ends at 100 or more; showSuccess never calls it.
   */
  void onProgressFull();

  void onSuccessAnimationEnded();

  void d();

  void e();

  void f();
}
