// Stand-in for the description animation of the com.hkm.slider library (not served by any
// registry): when a slide becomes current, its description bar slides up and fades in.

package com.hkm.slider.a;

import android.view.View;

public class b_2 {

    // tag of the description bar inside a slide
    public static final String DESCRIPTION = "description";

    public void onNextItemAppear(View slide) {
        View description = slide.findViewWithTag(DESCRIPTION);
        if (description == null || description.getVisibility() != View.VISIBLE) {
            return;
        }
        description.setTranslationY(description.getHeight());
        description.setAlpha(0f);
        description.animate().translationY(0f).alpha(1f).setDuration(400).start();
    }
}
