package com.brilavik.app.archivesdafriques.screens;

import android.content.Intent;

import com.brilavik.app.archivesdafriques.activities.MentionsLegalesActivity;

//open the intent to start the legal notice activity
class LegalNoticeLaunchRunnable implements Runnable {
    final LegalNoticeClickListener listener;

    //init listener
    LegalNoticeLaunchRunnable(LegalNoticeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        //the screen was left before the delay ran out
        if (listener.fragment.getActivity() == null) {
            return;
        }

        //define the intent
        final Intent intent = new Intent(listener.fragment.getActivity(), MentionsLegalesActivity.class);

        //and start it
        listener.fragment.startActivity(intent);
    }
}
