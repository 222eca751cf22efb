/*
 * Runs on the main thread after the 250 ms delay posted by EditorClickListener and opens
 * EditeurActivity from the About fragment.
 */
package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;

import com.brilavik.app.archivesdafriques.activities.EditeurActivity;

//starts the editor activity
class EditorLaunchRunnable implements Runnable {
    final EditorClickListener listener;

    EditorLaunchRunnable(EditorClickListener listener) {
        this.listener = listener;
    }

    @Override
    //launch the intent
    public void run() {
        // The Intent uses the fragment's activity as it is when the runnable runs, not when the
        // click happened.
        final Intent intent = new Intent(listener.fragment.getActivity(), EditeurActivity.class);
        listener.fragment.startActivity(intent);
    }
}
