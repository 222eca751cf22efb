// Stand-in for the slide-click listener of the com.hkm.slider library (not served by any
// registry).

package com.hkm.slider.b;

public interface i {

    void a(b_2 slider);
}
