package com.fennedex.downloadprogressbar.library;

/** What the bar draws. */
enum State {
  /**
   * Saved by ordinal, so reordering or inserting constants changes what a saved state restores to.
   */
  ANIMATING_LINE_TO_DOT,
  IDLE,
  ANIMATING_SUCCESS,
  ANIMATING_ERROR,
  ANIMATING_PROGRESS,
  ANIMATING_MANUAL_PROGRESS,
}
