/*
 * Shows the legal notice screen with a titled toolbar and reports one screen view to the
 * application's analytics tracker.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

public class MentionsLegalesActivity extends AppCompatActivity {

    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mentions_legales);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Mentions légales");

        setSupportActionBar(toolbar);

        MyApplication application = (MyApplication) getApplication();

        tracker = application.getTracker();

        // The screen name is set before sending, so the hit is recorded under "Mentions Légales".
        tracker.setScreenName("Mentions Légales");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
