package com.brilavik.app.archivesdafriques.screens;

import android.os.Handler;
import android.view.View;

//perform first action after a short delay when clicked
class FirstActionClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    //init listener
    FirstActionClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Handler handler = new Handler();

        // Each tap schedules performFirstAction 250 ms later; there is no protection against
        // repeated taps.
        handler.postDelayed(new FirstActionRunnable(this), 250);
    }
}
