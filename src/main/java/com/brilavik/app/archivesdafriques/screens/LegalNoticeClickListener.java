package com.brilavik.app.archivesdafriques.screens;

import android.os.Handler;
import android.view.View;

//switching to the legal notice page when clicked
class LegalNoticeClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    /**
     * init the attribute
     */
    LegalNoticeClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * open the legal notice after a short delay
     */
    @Override
    public void onClick(View view) {
        Handler handler = new Handler();

        // Each tap posts a separate launch 250 ms later, so repeated taps open several screens.
        handler.postDelayed(new LegalNoticeLaunchRunnable(this), 250);
    }
}
