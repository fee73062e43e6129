package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId, which no registry here serves. getToken() gives
 * this install's token: a random one made on first use and kept in the app's own preferences, so
 * every call returns the same token until the app's data is cleared.
 */
public class FirebaseInstanceId {
    private static final String PREFS = "firebase_iid";
    private static final String TOKEN = "token";
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        SharedPreferences prefs = currentApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN, token).commit();
        }
        return token;
    }

    // The caller passes no Context, so the running process's Application is asked for.
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
