// Stand-in for the preset indicator places of the com.hkm.slider library (not served by any
// registry).

package com.hkm.slider;

import android.view.Gravity;

public enum x {
    Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

    final int gravity;

    x(int gravity) {
        this.gravity = gravity;
    }
}
