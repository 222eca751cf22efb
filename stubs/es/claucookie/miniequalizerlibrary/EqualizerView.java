// Stand-in for the EqualizerView of claucookie's mini-equalizer library (not served by any
// registry): three bars that rise and fall while animating and rest low when stopped.

package es.claucookie.miniequalizerlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class EqualizerView extends View {

    private static final int BARS = 3;
    // cycles each bar makes per animator turn, so the bars move out of step
    private static final int[] SPEEDS = {3, 2, 4};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;
    private boolean animating;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and duration are fixed here; the library's foregroundColor and animDuration
        // layout attributes are ignored.
        paint.setColor(0xFF424242);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    // start the bars
    public void a() {
        animating = true;
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    // stop the bars
    public void b() {
        animating = false;
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        int space = bottom - getPaddingTop();
        // bars and gaps share the width equally
        float barWidth = (getWidth() - left - getPaddingRight()) / (2f * BARS - 1);
        for (int k = 0; k < BARS; k++) {
            float level = 0.25f;
            if (animating) {
                level = 0.15f + 0.85f * Math.abs((float) Math.sin(Math.PI * (phase * SPEEDS[k] + k / 3f)));
            }
            float x = left + 2 * k * barWidth;
            canvas.drawRect(x, bottom - space * level, x + barWidth, bottom, paint);
        }
    }
}
