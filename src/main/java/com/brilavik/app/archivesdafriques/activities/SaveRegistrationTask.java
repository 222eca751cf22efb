/*
 * Hands the activity's registration id to its RegistrationStore on a background thread. It then
 * clears the activity's registerTask field on the main thread, so the finished task is no longer
 * referenced.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.os.AsyncTask;

// Saves the registration id in the background
class SaveRegistrationTask extends AsyncTask<Void, Void, String> {
    final SplashScreenActivity activity;

    SaveRegistrationTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    protected String saveRegistration(Void... params) {
        try {
            activity.registrationStore.save(activity.getApplication(), activity.regId);
        } catch (Exception e) {
            // Any failure is only printed, and the result is null either way.
            e.printStackTrace();
        }

        return null;
    }

    protected void clearTask(String task) {
        activity.registerTask = null;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return saveRegistration(voids);
    }

    @Override
    protected void onPostExecute(String task) {
        clearTask(task);
    }
}
