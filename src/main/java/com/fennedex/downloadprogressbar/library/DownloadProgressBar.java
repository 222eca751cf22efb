package com.fennedex.downloadprogressbar.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round download button: a ring with a down arrow. startIndeterminate() turns the arrow into a dot
 * and spins an arc until setProgress(int) gives a percentage, which the ring then fills;
 * showSuccess() draws a tick and goes back to the arrow. The listener hears onProgressStarted(),
 * onProgressUpdate(float) on each frame of the ring, onProgressFull() once the ring is full and
 * onSuccessAnimationEnded() once the tick is drawn.
 */
public class DownloadProgressBar extends View {

  // Animated values: arrow to dot 0..1, spin angle, shown percentage, tick 0..1
  float lineToDot;
  float spinAngle;
  float shownProgress;
  float tickProgress;
  // nextState is the state to go to once the arrow has become a dot
  State currentState = State.IDLE;
  State nextState = State.IDLE;
  // spinAnimator spins while no percentage is known; progressAnimator moves the ring to the last percentage
  ValueAnimator spinAnimator;
  ValueAnimator progressAnimator;
  OnProgressUpdateListener listener;

  private final ValueAnimator toDot;
  private final ValueAnimator tick;
  private int target;
  private final Paint ringPaint;
  private final Paint arcPaint;
  private final Paint iconPaint;
  private final RectF oval = new RectF();
  private final Path path = new Path();

  public DownloadProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    // 3dp converted to pixels, e.g. 6px at density 2.
    float stroke = 3 * getResources().getDisplayMetrics().density;
    ringPaint = paint(0xFFDDDDDD, stroke);
    arcPaint = paint(0xFF2196F3, stroke);
    iconPaint = paint(0xFF757575, stroke);

    toDot = ValueAnimator.ofFloat(0f, 1f);
    toDot.setDuration(300);
    toDot.addUpdateListener(new LineToDotUpdateListener(this));
    toDot.addListener(new LineToDotEndListener(this));

    // One turn per second, repeating until cancelled; the linear interpolator keeps the arc at
    // constant speed.
    spinAnimator = ValueAnimator.ofFloat(0f, 360f);
    spinAnimator.setDuration(1000);
    spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
    spinAnimator.setInterpolator(new LinearInterpolator());
    spinAnimator.addUpdateListener(new SpinUpdateListener(this));

    // Placeholder range: setProgress sets the real from and to values before each start.
    progressAnimator = ValueAnimator.ofFloat(0f, 0f);
    progressAnimator.setDuration(300);
    progressAnimator.addUpdateListener(new ManualProgressUpdateListener(this));
    progressAnimator.addListener(new AnimatorListenerAdapter() {
      // Cancelling also ends the animator, so this runs after a cancel too; the state check keeps
      // showSuccess from reporting a full ring.
      @Override public void onAnimationEnd(Animator animation) {
        // A full ring ends the download progress
        if (currentState == State.ANIMATING_MANUAL_PROGRESS && shownProgress >= 100f && listener != null) {
          listener.onProgressFull();
        }
      }
    });

    tick = ValueAnimator.ofFloat(0f, 1f);
    tick.setDuration(500);
    tick.addUpdateListener(new TickUpdateListener(this));
    tick.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // Resets every animated value so the next start draws the arrow from scratch; a target set
        // during the tick is dropped here.
        currentState = nextState = State.IDLE;
        lineToDot = spinAngle = shownProgress = tickProgress = 0f;
        target = 0;
        invalidate();
        if (listener != null) {
          listener.onSuccessAnimationEnded();
        }
      }
    });
  }

  /**
   * Stroke style makes the circle and arcs outlines; round caps round the ends of the arrow lines
   * and arcs.
   */
  private static Paint paint(int color, float stroke) {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setColor(color);
    p.setStyle(Paint.Style.STROKE);
    p.setStrokeWidth(stroke);
    p.setStrokeCap(Paint.Cap.ROUND);
    return p;
  }

  // Start: spin until a percentage comes in
  public void startIndeterminate() {
    // Ignored unless idle, so a running download is not restarted and onProgressStarted fires once
    // per run.
    if (currentState != State.IDLE) {
      return;
    }
    nextState = State.ANIMATING_PROGRESS;
    currentState = State.ANIMATING_LINE_TO_DOT;
    toDot.start();
    if (listener != null) {
      listener.onProgressStarted();
    }
  }

  // Percentage 0-100: the ring grows to it
  public void setProgress(int progress) {
    // There is no clamping; only a value of 100 or more counts as a full ring.
    target = progress;
    if (currentState == State.ANIMATING_SUCCESS) {
      return;
    }
    nextState = State.ANIMATING_MANUAL_PROGRESS;
    // Cancelling first stops a running animation at its current frame; the new range then starts
    // from what is shown, e.g. 40 to 70 over 300 ms.
    progressAnimator.cancel();
    progressAnimator.setFloatValues(shownProgress, target);
    if (currentState == State.IDLE) {
      // Unlike startIndeterminate, this path does not call onProgressStarted.
      currentState = State.ANIMATING_LINE_TO_DOT;
      toDot.start();
    } else if (currentState == State.ANIMATING_PROGRESS) {
      spinAnimator.cancel();
      currentState = nextState;
      progressAnimator.start();
    } else if (currentState == State.ANIMATING_MANUAL_PROGRESS) {
      progressAnimator.start();
    }
    // while the arrow still turns into a dot, LineToDotEndListener starts progressAnimator when it is done
  }

  public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
    this.listener = listener;
  }

  // Done: full ring and a tick, then back to the arrow
  public void showSuccess() {
    // Ignored when idle or already finishing, so it only acts after a start.
    if (currentState == State.IDLE || currentState == State.ANIMATING_SUCCESS) {
      return;
    }
    currentState = nextState = State.ANIMATING_SUCCESS;
    toDot.cancel();
    spinAnimator.cancel();
    progressAnimator.cancel();
    // Jumps straight to a full ring with the arrow gone, whatever the progress was.
    lineToDot = 1f;
    shownProgress = 100f;
    tick.start();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    // Inset by the stroke width so the stroke stays inside the view, e.g. a 48x48 px view with a
    // 6px stroke gives radius 18.
    float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
    oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
    canvas.drawCircle(cx, cy, radius, ringPaint);
    switch (currentState) {
      case IDLE:
      case ANIMATING_LINE_TO_DOT:
        // the arrow shrinks to a dot as lineToDot goes to 1
        float h = radius / 2f * (1f - lineToDot);
        canvas.drawLine(cx, cy - h, cx, cy + h, iconPaint);
        canvas.drawLine(cx - h / 2f, cy + h / 2f, cx, cy + h, iconPaint);
        canvas.drawLine(cx + h / 2f, cy + h / 2f, cx, cy + h, iconPaint);
        break;
      case ANIMATING_PROGRESS:
        // A quarter arc whose start follows spinAngle; the -90 puts angle 0 at the top.
        canvas.drawArc(oval, spinAngle - 90f, 90f, false, arcPaint);
        break;
      case ANIMATING_MANUAL_PROGRESS:
        // 3.6 degrees per percent: 100 sweeps a full 360 and 25 a quarter, clockwise from the top.
        canvas.drawArc(oval, -90f, shownProgress * 3.6f, false, arcPaint);
        break;
      default:
        canvas.drawArc(oval, -90f, shownProgress * 3.6f, false, arcPaint);
        // the tick: first stroke in the first half of tickProgress, second stroke in the second half
        float first = Math.min(tickProgress * 2f, 1f);
        float second = Math.max(tickProgress * 2f - 1f, 0f);
        // The tick points scale with the radius, so the tick grows with the view.
        float x1 = cx - radius * 0.4f;
        float y1 = cy;
        float x2 = cx - radius * 0.1f;
        float y2 = cy + radius * 0.3f;
        float x3 = cx + radius * 0.4f;
        float y3 = cy - radius * 0.3f;
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x1 + (x2 - x1) * first, y1 + (y2 - y1) * first);
        if (second > 0f) {
          path.lineTo(x2 + (x3 - x2) * second, y2 + (y3 - y2) * second);
        }
        canvas.drawPath(path, arcPaint);
        break;
    }
  }

  @Override protected Parcelable onSaveInstanceState() {
    SavedState ss = new SavedState(super.onSaveInstanceState());
    // a finishing tick is saved as idle
    ss.state = (nextState == State.ANIMATING_SUCCESS ? State.IDLE : nextState).ordinal();
    ss.progress = target;
    return ss;
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    target = ss.progress;
    // A saved idle state, or any state other than the two below, leaves the freshly built view as
    // it is.
    State saved = State.values()[ss.state];
    if (saved == State.ANIMATING_PROGRESS) {
      currentState = nextState = saved;
      // The view jumps straight to the dot, with no line-to-dot animation and no listener calls.
      lineToDot = 1f;
      spinAnimator.start();
    } else if (saved == State.ANIMATING_MANUAL_PROGRESS) {
      currentState = nextState = saved;
      lineToDot = 1f;
      // The ring shows the saved percentage at once, without animating or calling
      // onProgressUpdate.
      shownProgress = target;
    }
    invalidate();
  }

  static class SavedState extends BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    int state;
    int progress;

    SavedState(Parcelable superState) {
      super(superState);
    }

    SavedState(Parcel source) {
      super(source);
      // Reads must match the order in writeToParcel: state, then progress.
      state = source.readInt();
      progress = source.readInt();
    }

    @Override public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(state);
      out.writeInt(progress);
    }
  }
}
