// Stand-in for the base slide of the com.hkm.slider library (not served by any registry): a view
// holding the slide's image url, description, placeholder and error images, scale type, click
// listener and a Bundle for the caller's own values.

package com.hkm.slider.b;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public abstract class b_2 extends FrameLayout {

    protected String url;
    protected String description;
    protected int empty;
    protected int error;
    protected l scale;
    protected i listener;
    private final Bundle bundle = new Bundle();

    protected b_2(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(b_2.this);
                }
            }
        });
    }

    // image url
    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    // description text
    public b_2 b(String description) {
        this.description = description;
        return this;
    }

    // image shown while loading or without url
    public b_2 c(int res) {
        this.empty = res;
        return this;
    }

    // image shown when loading fails
    public b_2 b(int res) {
        this.error = res;
        return this;
    }

    public b_2 a(l scale) {
        this.scale = scale;
        return this;
    }

    public b_2 a(i listener) {
        this.listener = listener;
        return this;
    }

    public Bundle i() {
        return bundle;
    }
}
