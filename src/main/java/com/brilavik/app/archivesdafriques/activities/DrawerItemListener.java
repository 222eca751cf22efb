/*
 * Reacts to a tap on a navigation drawer entry in MainActivity. Four entries swap a fragment into
 * the content frame, set the toolbar title and send an analytics event. The account entry instead
 * opens AccountActivity. The chosen fragment is committed only after the switch, and only when one
 * was built.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.analytics.HitBuilders;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.screens.AboutFragment;
import com.brilavik.app.archivesdafriques.screens.HomeFragment;
import com.brilavik.app.archivesdafriques.screens.PodcastsFragment;
import com.brilavik.app.archivesdafriques.screens.VideoListFragment;

/**
 * Reads the toolbar, tracker and drawerLayout fields straight from MainActivity, so those must be
 * set before the drawer can be used.
 */
class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity mainActivity;

    DrawerItemListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Fragment fragment = null;
        // Item ids that match no case leave fragment null and end in the error branch below.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                fragment = new HomeFragment();
                mainActivity.toolbar.setTitle(mainActivity.getResources().getString(R.string.home_menu_text));
                // The toolbar is registered again as the support action bar after each title
                // change. The home, podcasts, videos and about cases all repeat this step.
                mainActivity.setSupportActionBar(mainActivity.toolbar);
                mainActivity.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Home view")
                        .build());
                break;

            case R.id.nav_podcasts:
                mainActivity.toolbar.setTitle(mainActivity.getResources().getString(R.string.podcasts_menu_text));
                mainActivity.setSupportActionBar(mainActivity.toolbar);
                fragment = new PodcastsFragment();
                mainActivity.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Podcast view")
                        .build());
                break;

            case R.id.nav_coffrets_videos:
                fragment = new VideoListFragment();
                mainActivity.toolbar.setTitle(mainActivity.getResources().getString(R.string.coffrets_menu_text));
                mainActivity.setSupportActionBar(mainActivity.toolbar);
                mainActivity.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Coffrets videos view")
                        .build());
                break;

            case R.id.nav_a_propos:
                fragment = new AboutFragment();
                mainActivity.toolbar.setTitle(mainActivity.getResources().getString(R.string.about_menu_text));
                mainActivity.setSupportActionBar(mainActivity.toolbar);
                mainActivity.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("About view")
                        .build());
                break;

            // No fragment is built here. The else branch below therefore logs "Error in creating
            // fragment", the item is not checked and the drawer stays open.
            case R.id.nav_account:
                mainActivity.startActivity(new Intent(mainActivity, AccountActivity.class));
                mainActivity.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Account view")
                        .build());
                break;
        }

        if (fragment != null) {
            // replace() removes any fragment already in R.id.content_frame. The transaction is not
            // added to the back stack, so the back key does not return to the previous screen.
            mainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            menuItem.setChecked(true);
            mainActivity.drawerLayout.closeDrawers();
        } else {
            Log.e(getClass().getName(), "Error in creating fragment");
        }
        // Returns true for every item, including the account and unknown ones, which tells
        // NavigationView the event was handled.
        return true;
    }
}
