/*
 * Registers the device with Google Cloud Messaging off the main thread and, when that yields an
 * id, starts SaveRegistrationTask to store it. The task writes its results straight into fields of
 * the SplashScreenActivity: the GCM instance, regId and registerTask. The activity and the
 * follow-up task therefore read the same state. doInBackground does the blocking register call and
 * keeps the id in SharedPreferences. onPostExecute runs on the main thread, logs the message and
 * starts the save.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

// Asynchronously register with GCM
class GcmRegisterTask extends AsyncTask<Void, Void, String> {
    final SplashScreenActivity activity;

    GcmRegisterTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    protected String registerInBackground(Void... params) {
        String msg;
        try {
            // Creates the GCM instance only if the activity has none yet.
            if (activity.gcm == null) {
                activity.gcm = GoogleCloudMessaging.getInstance(activity);
            }
            activity.regId = activity.gcm.register("YOUR_GCM_SENDER_ID");
            Log.d("RegisterActivity", "registerInBackground - regId: " + activity.regId);
            msg = "Device registered, registration ID=" + activity.regId;
            // Persist the regID - no need to register again.
            activity.storeRegistrationId(activity, activity.regId);
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
            Log.d("RegisterActivity", "Error: " + msg);
        }
        Log.d("RegisterActivity", "AsyncTask completed: " + msg);
        return msg;
    }

    protected void logResult(String result) {
        Log.i("Registering with GCM", result);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return registerInBackground(voids);
    }

    @Override
    protected void onPostExecute(String msg) {
        logResult(msg);
        // Only an id that registration produced is handed on to the RegistrationStore.
        if (!TextUtils.isEmpty(activity.regId)) {
            // Kept on the activity so that SaveRegistrationTask can clear the field once it has
            // finished.
            activity.registerTask = new SaveRegistrationTask(activity);
            activity.registerTask.execute(null, null, null);
        }
    }
}
