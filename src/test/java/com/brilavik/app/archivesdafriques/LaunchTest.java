/*
 * Robolectric tests that launch the app through AppHost and check what the launch left behind. The
 * registration tests read the "SplashScreenActivity" preferences and compare them with the ids
 * that AppHost.contentServer received. The push tests broadcast a GCM receive intent and inspect
 * the notification manager's shadow. The drawer tests pick menu items and click entries of the
 * about page, stepping the main looper by fixed amounts so that delayed starts become visible.
 * Servers are stopped after each test.
 */
package com.brilavik.app.archivesdafriques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.brilavik.app.archivesdafriques.activities.AccountActivity;
import com.brilavik.app.archivesdafriques.activities.EditeurActivity;
import com.brilavik.app.archivesdafriques.activities.MainActivity;
import com.brilavik.app.archivesdafriques.activities.MentionsLegalesActivity;
import com.brilavik.app.archivesdafriques.screens.AboutFragment;
import com.brilavik.app.archivesdafriques.services.GCMNotificationIntentService;
import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Splash with GCM registration, push messages, the about page and the first-launch hint. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The application Robolectric builds for the current test; preferences, broadcasts and started
     * activities are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after every test, so servers started by one test do not carry over into the next.
        AppHost.stopServers();
    }

    /**
     * Registration state is kept in two keys of this private file: "regId" holds the id and
     * "appVersion" holds the versionCode it was obtained under.
     */
    private SharedPreferences registration() {
        return app.getSharedPreferences("SplashScreenActivity", Context.MODE_PRIVATE);
    }

    /**
     * First launch registers once and stores the id with the current versionCode; a second launch
     * with that pair stored sends nothing new.
     */
    @Test
    public void registrationIsStoredWithTheVersionSentAndNotRepeated() throws Exception {
        AppHost.startServers();
        assertTrue(AppHost.launch() instanceof MainActivity);
        // A fixed 2000 ms wait lets the registration and its upload finish before anything is
        // read.
        AppHost.waitFor(2000);
        String regId = registration().getString("regId", "");
        assertFalse(regId.isEmpty());
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        assertEquals(version, registration().getInt("appVersion", -1));
        // A singleton list means exactly one id reached the server, and it is the stored one; a
        // repeated upload would make the list two long.
        assertEquals(Collections.singletonList(regId), AppHost.contentServer.registrations());

        // a stored id for this version: no new registration
        AppHost.launch();
        AppHost.waitFor(2000);
        assertEquals(Collections.singletonList(regId), AppHost.contentServer.registrations());
    }

    @Test
    public void anIdStoredByAnotherVersionIsRegisteredAgain() throws Exception {
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // The stored version is one below the current one, so with a versionCode of 5 the stored 4
        // does not match. commit writes synchronously, so the values are in place before the
        // launch reads them.
        registration().edit().putString("regId", "old-id").putInt("appVersion", version - 1).commit();
        AppHost.startServers();
        AppHost.launch();
        AppHost.waitFor(2000);
        String regId = registration().getString("regId", "");
        // The stale id is replaced and never uploaded, because the server's list holds only the
        // new id.
        assertNotEquals("old-id", regId);
        assertEquals(version, registration().getInt("appVersion", -1));
        assertEquals(Collections.singletonList(regId), AppHost.contentServer.registrations());
    }

    /**
     * The intent is built the way GCM delivers a message: the receive action, the package as its
     * category and the text in the "message" extra.
     */
    private static Intent push(String message) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory("com.brilavik.app.archivesdafriques")
                .putExtra("message", message);
    }

    @Test
    public void aPushMessageIsNotifiedAndOpensMainActivity() throws Exception {
        app.sendBroadcast(push("Nouvel album en ligne"));
        // Idling the looper delivers the broadcast; settle then lets the service it started do its
        // work.
        ShadowLooper.idleMainLooper();
        AppHost.settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message notification is posted under id 1908, not the id 1 that the podcast player
        // uses.
        Notification notification = shadowOf(manager).getNotification(1908);
        assertEquals("Nouvel album en ligne", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Firing the content intent records the activity start on the application's shadow, where
        // it is read next.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void anEmptyPushMessageIsNotNotified() {
        app.sendBroadcast(push(""));
        ShadowLooper.idleMainLooper();
        // the message reached the service, which posts nothing for it
        assertEquals(GCMNotificationIntentService.class.getName(),
                shadowOf(app).peekNextStartedService().getComponent().getClassName());
        AppHost.settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification of any id was posted.
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * Picks a drawer item as if it had been tapped in the menu.
     */
    private static void select(Activity main, int id) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
        // the retitled toolbar's layout pass holds the looper until the next frame
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Clicks an entry of the about page and returns what it started once the delay is over. */
    private static Intent click(Activity main, int id) {
        // The entry starts its screen with a delay: nothing has started after 200 ms, and it has
        // after another 50 ms, so the delay lies between 200 and 250 ms.
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(main).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // peek keeps the intent queued, so AppHost.follow or a later getNextStartedActivity can
        // still take it.
        return shadowOf(main).peekNextStartedActivity();
    }

    private static CharSequence title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    @Test
    public void theAboutEntriesOpenTheirScreensAndActions() {
        Activity main = AppHost.launch();
        select(main, R.id.nav_a_propos);
        assertTrue(((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof AboutFragment);
        assertEquals(main.getString(R.string.about_menu_text), title(main));

        click(main, R.id.about_editor);
        // The click was made on main, so the started activity is taken from main's queue.
        Activity editor = AppHost.follow(main);
        assertTrue(editor instanceof EditeurActivity);
        assertEquals("Editeur", title(editor));
        // The legal notice is clicked on main again, not on the editor screen.
        click(main, R.id.about_legal_notice);
        Activity legal = AppHost.follow(main);
        assertTrue(legal instanceof MentionsLegalesActivity);
        assertEquals("Mentions légales", title(legal));

        // rating: the store page of the app; sharing: a chooser for a text naming the app's page
        String packageName = main.getString(R.string.package_name);
        Intent rate = click(main, R.id.about_first_action);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=" + packageName));
        // Taking the rating intent off the queue makes the next peek return the share intent
        // instead of this one.
        shadowOf(main).getNextStartedActivity();
        Intent share = click(main, R.id.about_second_action);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + packageName));
    }

    @Test
    public void theAccountEntryOpensTheAccountScreen() {
        Activity main = AppHost.launch();
        select(main, R.id.nav_account);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // Opening the account screen leaves main's toolbar title at the home text.
        assertEquals(main.getString(R.string.home_menu_text), title(main));
    }

    /**
     * Depth-first search of the view tree that returns the first ShowcaseView found, or null if
     * there is none; a view that is not a ViewGroup skips the loop.
     */
    private static ShowcaseView hint(View view) {
        if (view instanceof ShowcaseView) {
            return (ShowcaseView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ShowcaseView found = hint(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theFirstLaunchShowsTheMenuHintOnce() {
        Activity first = AppHost.launch();
        ShowcaseView hint = hint(first.getWindow().getDecorView());
        assertTrue(hint != null && hint.isShowing());

        // The second launch runs in the same test, so it sees the state the first one stored and
        // shows no hint.
        Activity second = AppHost.launch();
        assertTrue(second instanceof MainActivity);
        assertNull(hint(second.getWindow().getDecorView()));
    }
}
