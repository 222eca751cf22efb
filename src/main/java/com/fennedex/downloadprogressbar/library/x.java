package com.fennedex.downloadprogressbar.library;

/**
 * Bar states; r checks ANIMATING_PROGRESS and ANIMATING_MANUAL_PROGRESS when an animation ends.
 */
enum x {
  ANIMATING_LINE_TO_DOT,
  IDLE,
  ANIMATING_SUCCESS,
  ANIMATING_ERROR,
  ANIMATING_PROGRESS,
  ANIMATING_MANUAL_PROGRESS,
}
