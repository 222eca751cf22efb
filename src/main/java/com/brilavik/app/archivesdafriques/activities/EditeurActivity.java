/*
 * Shows the publisher screen with a toolbar titled "Editeur" and, each time the activity is
 * created, sends one screen view named "Editeur" through the application's Google Analytics
 * tracker.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

public class EditeurActivity extends AppCompatActivity {

    /**
     * Obtained from the application in onCreate; it is used there only to send the screen view.
     */
    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editeur);

        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTopToolbar.setTitle("Editeur");
        setSupportActionBar(mTopToolbar);

        // Analytics
        tracker = ((MyApplication) getApplication()).getTracker();

        // Set screen name.
        tracker.setScreenName("Editeur");

        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
