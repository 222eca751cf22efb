package com.brilavik.app.archivesdafriques.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.gcm.RegistrationStore;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

/**
 * Shows the splash layout for two seconds, then opens MainActivity, while registering with GCM in
 * the background if no usable ID is stored.
 */
public class SplashScreenActivity extends AppCompatActivity {


    // The GoogleCloudMessaging (GCM) object which provides the registration ID
    GoogleCloudMessaging gcm;

    // Keep track of an existing AsyncTask that is saving your
    // registration ID in the background.
    AsyncTask<Void, Void, String> registerTask;

    // Saves the registration ID for the application.
    RegistrationStore registrationStore;

    String regId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Tracker t = ((MyApplication) getApplication()).getTracker();
        t.setScreenName("Splashscreen");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Runs on the main thread after 2000 ms, whether or not registration has finished.
        new Handler().postDelayed(new StartMainRunnable(this), 2000);

        // Get the stored registration id, register if there is none
        regId = getRegistrationId(this);
        // Empty means either nothing was stored or the app version changed since the ID was saved.
        if (TextUtils.isEmpty(regId)) {
            // Returns right away, before the background task has set regId, so this result is
            // usually the current field value.
            regId = registerGcm();
            registrationStore = new RegistrationStore();
        }else {
            Log.i("Registering with GCM","Already done");
        }

    }


    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.d("RegisterActivity", "I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Only starts registration; the ID arrives later in GcmRegisterTask and is written to the
     * regId field there.
     */
    private String registerGcm() {

        gcm = GoogleCloudMessaging.getInstance(this);
        registerInBackground();
        Log.d("RegisterActivity", "registerGCM - successfully registered with GCM server - regId: " + regId);
        return regId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId registration ID
     */
    final void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getSharedPreferences(
                SplashScreenActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        Log.i("MenuActivity", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("regId", regId);
        // The version is saved next to the ID so that getRegistrationId can detect an app update.
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p/>
     * If result is empty, the app needs to register.
     * @param context application's context.
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getSharedPreferences(
                SplashScreenActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
        String registrationId = prefs.getString("regId", "");
        if (registrationId.isEmpty()) {
            Log.i("MenuActivity", "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new app version.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i("MenuActivity", "App version changed.");
            return "";
        }
        return registrationId;
    }



    private void registerInBackground() {
        new GcmRegisterTask(this).execute(null, null, null);
    }


}
