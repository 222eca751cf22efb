/*
 * Shared base for activities that need the height in pixels of the theme's action bar.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.res.TypedArray;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.brilavik.app.archivesdafriques.R;

public abstract class BaseActivity extends AppCompatActivity {

    int getActionBarSize() {
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        int actionBarSize = 0;
        int[] abSzAttr = new int[] { R.attr.actionBarSize };
        TypedArray a = obtainStyledAttributes(tv.data, abSzAttr);
        // Returns -1 when the theme does not define actionBarSize.
        actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();

        return actionBarSize;
    }
}
