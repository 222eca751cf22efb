/*
 * Opens MainActivity, then finishes the splash screen so back does not return to it; the splash
 * posts this after 2000 ms.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;

class StartMainRunnable implements Runnable {
    final SplashScreenActivity activity;

    StartMainRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
