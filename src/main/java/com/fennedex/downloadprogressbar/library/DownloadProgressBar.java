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
 * Round download button: a ring with a down arrow. a() turns the arrow into a dot and spins an arc
 * until a(int) gives a percentage, which the ring then fills; b() draws a tick and goes back to
 * the arrow. The listener P hears a() on start, a(float) on each progress frame (s), b() once the
 * ring is full and c() once the tick is drawn.
 */
public class DownloadProgressBar extends View {

  // Animated values: j arrow to dot 0..1 (o), k spin angle (q), l shown percentage (s), T tick 0..1 (u)
  float j;
  float k;
  float l;
  float T;
  // U is the state drawn; W the state to go to once the arrow has become a dot (r)
  x U = x.IDLE;
  x W = x.IDLE;
  // B spins while no percentage is known; Q moves the ring from l to the last percentage
  ValueAnimator B;
  ValueAnimator Q;
  v P;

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
    float stroke = 3 * getResources().getDisplayMetrics().density;
    ringPaint = paint(0xFFDDDDDD, stroke);
    arcPaint = paint(0xFF2196F3, stroke);
    iconPaint = paint(0xFF757575, stroke);

    toDot = ValueAnimator.ofFloat(0f, 1f);
    toDot.setDuration(300);
    toDot.addUpdateListener(new o(this));
    toDot.addListener(new r(this));

    B = ValueAnimator.ofFloat(0f, 360f);
    B.setDuration(1000);
    B.setRepeatCount(ValueAnimator.INFINITE);
    B.setInterpolator(new LinearInterpolator());
    B.addUpdateListener(new q(this));

    Q = ValueAnimator.ofFloat(0f, 0f);
    Q.setDuration(300);
    Q.addUpdateListener(new s(this));
    Q.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        // A full ring ends the download progress
        if (U == x.ANIMATING_MANUAL_PROGRESS && l >= 100f && P != null) {
          P.b();
        }
      }
    });

    tick = ValueAnimator.ofFloat(0f, 1f);
    tick.setDuration(500);
    tick.addUpdateListener(new u(this));
    tick.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        U = W = x.IDLE;
        j = k = l = T = 0f;
        target = 0;
        invalidate();
        if (P != null) {
          P.c();
        }
      }
    });
  }

  private static Paint paint(int color, float stroke) {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setColor(color);
    p.setStyle(Paint.Style.STROKE);
    p.setStrokeWidth(stroke);
    p.setStrokeCap(Paint.Cap.ROUND);
    return p;
  }

  // Start: spin until a percentage comes in
  public void a() {
    if (U != x.IDLE) {
      return;
    }
    W = x.ANIMATING_PROGRESS;
    U = x.ANIMATING_LINE_TO_DOT;
    toDot.start();
    if (P != null) {
      P.a();
    }
  }

  // Percentage 0-100: the ring grows to it
  public void a(int progress) {
    target = progress;
    if (U == x.ANIMATING_SUCCESS) {
      return;
    }
    W = x.ANIMATING_MANUAL_PROGRESS;
    Q.cancel();
    Q.setFloatValues(l, target);
    if (U == x.IDLE) {
      U = x.ANIMATING_LINE_TO_DOT;
      toDot.start();
    } else if (U == x.ANIMATING_PROGRESS) {
      B.cancel();
      U = W;
      Q.start();
    } else if (U == x.ANIMATING_MANUAL_PROGRESS) {
      Q.start();
    }
    // while the arrow still turns into a dot, r starts Q when it is done
  }

  public void a(v listener) {
    P = listener;
  }

  // Done: full ring and a tick, then back to the arrow
  public void b() {
    if (U == x.IDLE || U == x.ANIMATING_SUCCESS) {
      return;
    }
    U = W = x.ANIMATING_SUCCESS;
    toDot.cancel();
    B.cancel();
    Q.cancel();
    j = 1f;
    l = 100f;
    tick.start();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
    oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
    canvas.drawCircle(cx, cy, radius, ringPaint);
    switch (U) {
      case IDLE:
      case ANIMATING_LINE_TO_DOT:
        // the arrow shrinks to a dot as j goes to 1
        float h = radius / 2f * (1f - j);
        canvas.drawLine(cx, cy - h, cx, cy + h, iconPaint);
        canvas.drawLine(cx - h / 2f, cy + h / 2f, cx, cy + h, iconPaint);
        canvas.drawLine(cx + h / 2f, cy + h / 2f, cx, cy + h, iconPaint);
        break;
      case ANIMATING_PROGRESS:
        canvas.drawArc(oval, k - 90f, 90f, false, arcPaint);
        break;
      case ANIMATING_MANUAL_PROGRESS:
        canvas.drawArc(oval, -90f, l * 3.6f, false, arcPaint);
        break;
      default:
        canvas.drawArc(oval, -90f, l * 3.6f, false, arcPaint);
        // the tick: first stroke in the first half of T, second stroke in the second half
        float first = Math.min(T * 2f, 1f);
        float second = Math.max(T * 2f - 1f, 0f);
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
    ss.state = (W == x.ANIMATING_SUCCESS ? x.IDLE : W).ordinal();
    ss.progress = target;
    return ss;
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    target = ss.progress;
    x saved = x.values()[ss.state];
    if (saved == x.ANIMATING_PROGRESS) {
      U = W = saved;
      j = 1f;
      B.start();
    } else if (saved == x.ANIMATING_MANUAL_PROGRESS) {
      U = W = saved;
      j = 1f;
      l = target;
    }
    invalidate();
  }

  static class SavedState extends BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new w();

    int state;
    int progress;

    SavedState(Parcelable superState) {
      super(superState);
    }

    SavedState(Parcel source) {
      super(source);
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
