// Stand-in for the closed Firebase Crashlytics: writes what it is handed to the log; nothing leaves the machine.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * This only logs the flag and stores nothing, unlike Crashlytics, which keeps the setting
     * across app restarts.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "Collection enabled: " + enabled);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "Custom key " + key + " = " + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Recorded exception", throwable);
    }
}
