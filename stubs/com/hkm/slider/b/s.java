// Stand-in for the text slide of the com.hkm.slider library (not served by any registry): the
// image (loaded with Picasso) with the description in a bar along the bottom.

package com.hkm.slider.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class s extends b_2 {

    private final ImageView image;
    private final TextView title;

    public s(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x77000000);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    // The values are set by chained calls after the constructor, so they are shown once the
    // slide is on screen.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        title.setText(description);
        title.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        if (url == null || url.isEmpty()) {
            image.setImageResource(empty);
            return;
        }
        RequestCreator request = Picasso.with(getContext()).load(url);
        if (empty != 0) {
            request.placeholder(empty);
        }
        if (error != 0) {
            request.error(error);
        }
        if (scale == l.Fit) {
            request.fit();
        }
        request.into(image);
    }
}
