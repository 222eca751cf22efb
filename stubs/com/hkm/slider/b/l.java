// Stand-in for the slide scale types of the com.hkm.slider library (not served by any registry).

package com.hkm.slider.b;

public enum l {
    // the image is resized to fill the slide
    Fit
}
