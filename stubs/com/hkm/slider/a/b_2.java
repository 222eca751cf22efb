// Stand-in for the description animation of the com.hkm.slider library (not served by any
// registry): the app only makes one and hands it to the slider.

package com.hkm.slider.a;

public class b_2 {
}
