// Stand-in for the SliderLayout of the com.hkm.slider library (not served by any registry): a
// pager over the added slides that moves to the next one every duration ms while cycling.

package com.hkm.slider;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hkm.slider.Indicators.PagerIndicator;
import com.hkm.slider.Tricks.o;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    private final List<com.hkm.slider.b.b_2> slides = new ArrayList<>();
    private final List<o> listeners = new ArrayList<>();
    private final Handler handler = new Handler();
    private final ViewPager pager;
    private long duration = 4000;
    private boolean cycling;
    private PagerIndicator indicator;
    private boolean presetIndicator;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View slide = slides.get(position);
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = slides.indexOf(object);
            return position < 0 ? POSITION_NONE : position;
        }
    };

    /**
     * Cycling goes on while the user drags the slides, because nothing here reacts to touch,
     * whereas the library's SliderLayout pauses auto cycling when a touch goes down and resumes it
     * afterwards.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (o listener : listeners) {
                    listener.a(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (o listener : listeners) {
                    listener.a(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (o listener : listeners) {
                    listener.b(state);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void a(com.hkm.slider.b.b_2 slide) {
        slides.add(slide);
        adapter.notifyDataSetChanged();
    }

    // start cycling
    public void a() {
        cycling = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, duration);
    }

    // stop cycling
    public void c() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    public void a(y transformer) {
        // Default is the pager's own slide
        pager.setPageTransformer(false, null);
    }

    // the slider's own indicator, until a custom one is given
    public void a(x preset) {
        if (indicator != null) {
            return;
        }
        indicator = new PagerIndicator(getContext(), null);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, preset.gravity));
        indicator.setViewPager(pager);
        presetIndicator = true;
    }

    // the description animation: the stand-in shows the descriptions without one
    public void a(com.hkm.slider.a.b_2 animation) {
    }

    public void a(PagerIndicator custom) {
        if (presetIndicator) {
            removeView(indicator);
            presetIndicator = false;
        }
        indicator = custom;
        custom.setViewPager(pager);
    }

    // time between slides, in ms
    public void a(long duration) {
        this.duration = duration;
        if (cycling) {
            a();
        }
    }

    public void a(o listener) {
        listeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            a();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
