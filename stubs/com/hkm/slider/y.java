// Stand-in for the page transformers of the com.hkm.slider library (not served by any registry).

package com.hkm.slider;

public enum y {
    // the pager's own sideways slide
    Default
}
