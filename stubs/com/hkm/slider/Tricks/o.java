// Stand-in for the page-change listener of the com.hkm.slider library (not served by any
// registry); SliderLayout calls it as its pages move.

package com.hkm.slider.Tricks;

public interface o {

    // a page is being scrolled
    void a(int position, float positionOffset, int positionOffsetPixels);

    // a page has become the current one
    void a(int position);

    // the scroll state changed (idle, dragging, settling)
    void b(int state);
}
