package com.brilavik.app.archivesdafriques.screens;

import android.os.Handler;
import android.view.View;

//opens the editor screen after a short delay when clicked
class EditorClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    EditorClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Handler handler = new Handler();

        // The 250 ms delay is posted on the main looper; several quick taps each post their own
        // launch.
        handler.postDelayed(new EditorLaunchRunnable(this), 250);
    }
}
