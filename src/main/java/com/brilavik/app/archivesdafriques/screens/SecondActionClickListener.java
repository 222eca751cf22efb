/*
 * A Handler created in onClick is bound to the looper of the thread handling the click, so
 * SecondActionRunnable runs there 250 ms later.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.os.Handler;
import android.view.View;

//perform second action after a short delay when clicked
class SecondActionClickListener implements View.OnClickListener {
    /**
     * The About fragment whose performSecondAction the delayed runnable calls.
     */
    final AboutFragment fragment;

    SecondActionClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Handler handler = new Handler();

        handler.postDelayed(new SecondActionRunnable(this), 250);
    }
}
