// Stand-in for Firebase Crashlytics (no Firebase backend here): keys and user id are kept in memory and logged, nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final Map<String, String> keys = new HashMap<>();
    private boolean collectionEnabled;
    private String userId;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
        Log.d("FirebaseCrashlytics", "key " + key + "=" + value);
    }

    public void setUserId(String id) {
        userId = id;
        Log.d("FirebaseCrashlytics", "user " + id);
    }
}
