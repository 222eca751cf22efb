// Stand-in for the page indicator of the com.hkm.slider library (not served by any registry):
// one dot per slide, the current one opaque.

package com.hkm.slider.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager pager;
    private int current;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final DataSetObserver slidesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    /**
     * No XML attributes are read here, so the dots always use this fixed size and fixed white
     * colours, whereas the library's indicator takes its colours, shapes and sizes from its
     * attributes.
     */
    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    // Follows the slider's pager (called by SliderLayout)
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
            if (this.pager.getAdapter() != null) {
                this.pager.getAdapter().unregisterDataSetObserver(slidesObserver);
            }
        }
        this.pager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(pageListener);
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(slidesObserver);
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // dots are 2r wide with 2r between them
        int width = (int) (n > 0 ? (4 * n - 2) * radius : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        float left = (getWidth() - (4 * n - 2) * radius) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int k = 0; k < n; k++) {
            paint.setColor(k == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(left + 4 * radius * k, cy, radius, paint);
        }
    }
}
