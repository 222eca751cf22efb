package com.brilavik.app.archivesdafriques;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavik.app.archivesdafriques.activities.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import de.greenrobot.event.EventBus;
import standin.BillingServer;
import standin.ContentServer;
import standin.PlayBillingService;

/**
 * The host's part of a run: what Android does around the app. It sends the launcher intent,
 * lets the main looper run, starts the activities and services that the app asks for.
 */
public final class AppHost {

    /** The stand-in servers while started (see startServers). */
    public static ContentServer contentServer;
    /**
     * Both servers are null between stopServers and the next startServers, so tests read
     * contentServer's registrations only while it is started.
     */
    public static BillingServer billingServer;
    /** The Google Play billing stand-in while installed (see installPlayBilling). */
    public static PlayBillingService playBilling;

    private AppHost() {
    }

    /** Starts the content and billing stand-ins at the urls the app's resources name. */
    public static void startServers() {
        Application app = RuntimeEnvironment.getApplication();
        // The URLs come from the app's own string resources, so the app's requests reach these
        // servers without any change to its code.
        contentServer = ContentServer.start(app.getString(R.string.service_url));
        billingServer = BillingServer.start(app.getString(R.string.billing_endpoint_url));
    }

    public static void stopServers() {
        // Each server is stopped only if it was started, so a tearDown may call this in tests that
        // never started them.
        if (contentServer != null) {
            contentServer.stop();
        }
        if (billingServer != null) {
            billingServer.stop();
        }
        // The fields are cleared so that a later test cannot reach a stopped server.
        contentServer = null;
        billingServer = null;
    }

    /**
     * Installs the Google Play billing stand-in: binding the intent that names Google Play's billing
     * service connects to it, as Android would to Google Play.
     */
    public static void installPlayBilling() {
        // The intent names only the action and package, as an implicit bind to another app does;
        // it sets no component.
        Intent bind = new Intent(PlayBillingService.ACTION).setPackage(PlayBillingService.PACKAGE);
        // create() runs the service's onCreate before onBind is asked for its binder.
        playBilling = Robolectric.buildService(PlayBillingService.class, bind).create().get();
        // Robolectric hands this binder to any bindService call with an equal intent, and the
        // component name is what the app's ServiceConnection receives.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(PlayBillingService.PACKAGE, PlayBillingService.class.getName()), playBilling.onBind(bind));
    }

    /**
     * Starts the run in a new process, as Android would: the event bus of an earlier test (whose
     * activities were never stopped, and whose main-thread poster may wait on a dropped message)
     * is left behind.
     */
    public static void newProcess() {
        try {
            // Clearing the static default instance makes the next EventBus.getDefault() build a
            // fresh bus, so subscribers registered by earlier tests receive nothing.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field means EventBus's internals differ, and the run stops here rather
            // than continue with the old bus.
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app as the launcher does and follows it past the splash screen. */
    public static Activity launch() {
        // Frames come as the clock moves, so endless animations don't hold the looper.
        ShadowChoreographer.setPaused(true);
        // the device's shared storage is mounted, as on a phone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // This advances the main looper's clock by 2500 ms and runs everything posted in that
        // span, so the splash screen's delayed work runs before follow looks for what it started.
        // Nothing actually sleeps.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // launch returns whatever the splash screen started; the tests expect MainActivity.
        Activity main = follow(splash.get());
        settle();
        return main;
    }

    /** Starts an activity with the given intent, as Android would for a start from outside. */
    public static <T extends Activity> T show(Class<T> cls, Intent intent) {
        // The host state matches launch, for tests that open a screen directly, without the splash
        // screen.
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Tells the host's audio and video decoder (ShadowMediaPlayer) about media it can play: the
     * stand-in's URLs and downloaded files, each a minute long.
     */
    public static void registerMedia(String... uris) {
        for (String uri : uris) {
            // MediaInfo(60000, 0) gives a 60000 ms duration with no preparation delay, so each 1%
            // of progress is 600 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /**
     * Makes the players created from now on answer a call made in the wrong state as Android's
     * do (an error, and no playing), where Robolectric's would play along.
     */
    public static void emulatePlayerStates() {
        // The listener stays set for every player created later in the same test; nothing here
        // clears it.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                // With EMULATE, an illegal call puts the player into its error state and reports
                // it to the error listener, instead of succeeding.
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            }
        });
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity follow(Activity from) {
        // An activity started from the application context is recorded on the application's
        // shadow, so that one is checked second.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            // The class is known only at run time, so it is loaded by name; the started intent
            // must name a component.
            Class cls = Class.forName(next.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible, so the activity is on
            // screen when returned.
            return (Activity) Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the services that were started, then the main looper, until both are quiet. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void settle() {
        // Twenty rounds at most bound a chain of services that keep starting others; anything
        // still pending afterwards stays queued.
        for (int round = 0; round < 20; round++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent == null) {
                // With no service queued, 20 ms of looper time lets posted work run. That work may
                // start services, so the queue is checked again before returning.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // peek leaves the intent queued for the next round's get.
                if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null) {
                    return;
                }
                continue;
            }
            // An intent without a component is an implicit start of another app's service, and it
            // is dropped rather than run.
            if (intent.getComponent() == null) {
                // another app's service (Google Play billing, which the album screens bind)
                continue;
            }
            try {
                Class cls = Class.forName(intent.getComponent().getClassName());
                // IntentService is tested first because it is itself a Service. handleIntent runs
                // onHandleIntent on this thread, so the work is done when the call returns.
                if (IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService(cls, intent).create().handleIntent();
                } else if (Service.class.isAssignableFrom(cls)) {
                    // startCommand(0, 1) passes no flags and start id 1. A class that is neither
                    // kind is skipped.
                    Robolectric.buildService(cls, intent).create().startCommand(0, 1);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // This runs whatever the service posted before the next round.
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets background work (HTTP callbacks) finish and the main looper handle what it posted. */
    public static void waitFor(long millis) {
        // The wall clock is used because HTTP callbacks arrive on real threads. For example,
        // waitFor(2000) makes about 40 rounds, each 50 ms of looper time and 50 ms of sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the final settle is skipped, so an
                // interrupted test ends at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
        settle();
    }

    /** The texts of the visible text views under the given view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line. Every text ends with a newline, so a single title reads
        // "title\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Whether the view lies whole inside its window with no part of the cover (drawn above it) over it. */
    public static boolean uncovered(View view, View cover) {
        Rect shown = inWindow(view);
        // The root view's rectangle is the window, so a view partly scrolled out fails the
        // containment. Rectangles that only share an edge do not intersect.
        return inWindow(view.getRootView()).contains(shown) && !Rect.intersects(shown, inWindow(cover));
    }

    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The size comes from the last layout, so a view not yet laid out gives an empty
        // rectangle.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap is at least 1×1, because createBitmap rejects a zero size before the first
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The first drawing starts the cross-fades of loaded images; the second shows them ended.
        root.draw(new android.graphics.Canvas(bitmap));
        // One second of looper time lets the started cross-fades run to their end.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        root.draw(new android.graphics.Canvas(bitmap));
        // The file must have a parent path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The system's media session service, as far as the app uses it: play, pause and stop sent
     * through a session's controller reach the session's callback. Robolectric's sessions drop
     * them; tests that play audio add this with @Config(shadows = AppHost.MediaSessions.class).
     */
    @Implements(MediaSession.class)
    public static class MediaSessions extends ShadowMediaSession {
        @RealObject
        private MediaSession session;

        @Override
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            // Read after super's constructor, mBinder is the token's binder that a controller
            // sends its transport commands through.
            final Object dropping = ReflectionHelpers.getField(session.getSessionToken(), "mBinder");
            // Redirected commands are attributed to the app's own package, with pid and uid 0.
            final MediaSessionManager.RemoteUserInfo caller =
                    new MediaSessionManager.RemoteUserInfo(context.getPackageName(), 0, 0);
            // The proxy implements every interface of the original binder, so code holding the
            // token sees the same types.
            Object relay = Proxy.newProxyInstance(dropping.getClass().getClassLoader(),
                    dropping.getClass().getInterfaces(), new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            String name = method.getName();
                            // Only play, pause and stop are redirected; every other call reaches
                            // the original binder unchanged.
                            if (name.equals("play") || name.equals("pause") || name.equals("stop")) {
                                // play -> dispatchPlay, which posts to the callback's handler
                                ReflectionHelpers.callInstanceMethod(session, "dispatch"
                                        + Character.toUpperCase(name.charAt(0)) + name.substring(1),
                                        ClassParameter.from(MediaSessionManager.RemoteUserInfo.class, caller));
                                // These calls return nothing, so null is the answer.
                                return null;
                            }
                            return method.invoke(dropping, args);
                        }
                    });
            // The relay is set on the token in the constructor, so every controller made from this
            // session uses it.
            ReflectionHelpers.setField(session.getSessionToken(), "mBinder", relay);
        }
    }
}
