/*
 * Runs the home screen with a navigation drawer, a media session, a home fragment and a
 * first-launch hint pointing at the menu button. On creation it deletes stored subscriptions whose
 * end date has passed. It then shows either the home screen or, when a "position" extra arrives,
 * the settings screen with that drawer item checked. If a network is up it starts the background
 * retrieval service; otherwise it shows a toast. onResume shows the hint only once, using a
 * preference flag, and onDestroy releases the media session created in onCreate.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.gms.analytics.Tracker;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.receivers.MediaReceiver;
import com.brilavik.app.archivesdafriques.screens.HomeFragment;
import com.brilavik.app.archivesdafriques.screens.SettingsFragment;
import com.brilavik.app.archivesdafriques.services.RetrieveService;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.CurrentSubscription;

import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;

    DrawerLayout drawerLayout;

    Tracker tracker;

    private MediaSessionCompat mediaSession;

    private void setupNavigationListener(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
    }

    /**
     * Reports true only when an active network exists and is connected or connecting. A null
     * manager, a null NetworkInfo or any exception thrown while querying gives false.
     */
    private boolean isNetworkAvailable() {
        boolean available = false;
        try {
            ConnectivityManager manager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                available = true;
            }
            return available;
        } catch (Exception e) {
            return available;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish() closes this activity even if the default step
        // only popped a fragment, so back always leaves this screen.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MyApplication application = (MyApplication) getApplication();
        tracker = application.getTracker();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The session routes media-button broadcasts to MediaReceiver through a broadcast
        // PendingIntent. FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same
        // receiver. The session is released in onDestroy.
        mediaSession = new MediaSessionCompat(this.getApplicationContext(),
                "simple player session",
                new ComponentName(getApplicationContext(),
                        MediaReceiver.class),
                PendingIntent.getBroadcast(this, 0,
                        new Intent(getApplicationContext(), MediaReceiver.class),
                        PendingIntent.FLAG_CANCEL_CURRENT)
        );

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.home_menu_text));

        setSupportActionBar(toolbar);

        // Loads every stored subscription. Any whose end date is before now is deleted through the
        // DAO, so a later query sees only current or future subscriptions.
        List<CurrentSubscription> currentSubscriptions = application.getDaoSession()
                .getCurrentSubscriptionDao()
                .loadAll();

        if (!currentSubscriptions.isEmpty()) {
            Date currentDate = new Date();

            // Drop subscriptions that have already expired
            for (CurrentSubscription subscription : currentSubscriptions) {
                if (currentDate.after(subscription.getEndDate())) {
                    // Deleting through the DAO does not change the list being iterated, so the
                    // loop keeps going over every loaded entry.
                    application.getDaoSession().getCurrentSubscriptionDao().delete(subscription);
                }
            }
        }

        ActionBar actionBar = getSupportActionBar();

        // The code after this reads the action bar directly, so the call above must succeed. It
        // needs setSupportActionBar to have run first.
        assert actionBar != null;

        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);

        actionBar.setDisplayHomeAsUpEnabled(true);

        // The second transaction replaces whatever the first one added to content_frame, so a
        // single HomeFragment is left in the frame.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, new HomeFragment())
                .commit();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new HomeFragment())
                .commit();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        if (navigationView != null) {
            navigationView.getMenu().getItem(0).setChecked(true);
            // The extra is parsed as a menu index. For example, "2" checks drawer item 2 and
            // replaces the home fragment with SettingsFragment. Any non-null value leads to
            // settings. A non-numeric value throws NumberFormatException, and an index past the
            // menu size throws as well.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("position") != null) {
                Log.d("position", getIntent().getExtras().getString("position"));
                navigationView.getMenu().getItem(Integer.parseInt(getIntent().getExtras().getString("position"))).setChecked(true);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, new SettingsFragment())
                        .commit();
                toolbar.setTitle(getResources().getString(R.string.settings));
                setSupportActionBar(toolbar);
            }
            setupNavigationListener(navigationView);
        }

        // Retrieval is started only when isNetworkAvailable() reports a connection. Without one,
        // only the toast is shown and nothing retries later.
        if (isNetworkAvailable()) {
            startService(new Intent(this, RetrieveService.class));
        } else {
            Toast.makeText(this, "Vérifiez votre connexion internet. ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the session built in onCreate before the activity is torn down.
        mediaSession.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // getPreferences is private to this activity, so the "firstTimeLaunch" flag only governs
        // this screen's hint.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);

        Boolean firstTimeLaunch = prefs.getBoolean("firstTimeLaunch", true);

        if (firstTimeLaunch) {
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("firstTimeLaunch", false);

            // The flag is saved as false before the hint is built, so the hint appears on the
            // first resume only, even if building it fails.
            editor.apply();

            View menuButton = null;

            // Look for the navigation button inside the toolbar, falling back to the toolbar itself
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // An ImageButton child is taken as the menu button and stops the search. A
                // non-matching child before it makes the toolbar the target until a later
                // ImageButton replaces it.
                if (ImageButton.class.isInstance(toolbar.getChildAt(i))) {
                    menuButton = toolbar.getChildAt(i);
                    break;
                }
                if (menuButton == null) {
                    menuButton = toolbar;
                }
            }

            com.github.amlcurran.showcaseview.targets.ViewTarget target = new com.github.amlcurran.showcaseview.targets.ViewTarget(menuButton);

            // Converts 64 dp to pixels. For example, at density 2.0 this gives 128.0, and
            // intValue() truncates it to 128 px for every margin.
            float displayDimension = getResources().getDisplayMetrics().density * 64;

            Integer margin = Float.valueOf(displayDimension).intValue();
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            // Places the hint's button in the bottom-right corner, inset by the computed margin.
            // The button is then hidden, so the user dismisses the hint by touching outside it.
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lps.setMargins(margin, margin, margin, margin);

            ShowcaseView showcaseView = new ShowcaseView.Builder(this)
                    .setTarget(target)
                    .setStyle(R.style.CustomShowcaseTheme)
                    .setContentTitle("Le saviez-vous ?")
                    .setContentText("Utilisez le menu pour accéder aux vidéos & podcasts")
                    .hideOnTouchOutside()
                    .build();

            showcaseView.setButtonPosition(lps);
            showcaseView.hideButton();
        }
    }
}
