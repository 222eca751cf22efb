package com.brilavik.app.archivesdafriques.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Small shared UI actions
 */
public class MultiAction {

    //show a short toast with the given string resource
    public static void toast(int resId, Context ctx) {
        // Toast needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }
}
