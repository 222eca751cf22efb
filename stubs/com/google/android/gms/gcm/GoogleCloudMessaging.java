// Stand-in for Google Play services' GoogleCloudMessaging (play-services-gcm is not on the class
// path here): registration hands out a random id, kept per app and sender so the app gets the same
// id again, and incoming c2dm intents are typed as the library does.

package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

public class GoogleCloudMessaging {

    // type of a downstream data message
    public static final String MESSAGE_TYPE_GCM = "gcm";

    private static GoogleCloudMessaging instance;
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Makes the id locally and never throws; the library asks the GCM server and throws
     * IOException on failure.
     */
    public synchronized String register(String senderId) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
        String key = "registration_id." + senderId;
        String id = prefs.getString(key, null);
        if (id == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    // null for anything but a c2dm RECEIVE intent; a plain message carries no message_type extra
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_GCM;
    }
}
