// Stand-in for the closed Firebase Remote Config: serves the app's xml defaults; a fetch has no server to reach and fails.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Serves only the values parsed from an xml defaults resource. Unlike Firebase, it contacts no
 * server and keeps no fetched or activated values above the defaults. Each returned task completes
 * through a post to the main looper. fetchAndActivate succeeds only when the static reachable flag
 * is set; otherwise it fails with an IOException.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;
    // Set by a test or the launcher only: the server is reachable and serves the defaults.
    public static volatile boolean reachable;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context appContext = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new FirebaseRemoteConfig(appContext);
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        Exception failure = null;
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            readDefaultsMap(parser, parsed);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            Log.e(TAG, "Could not read the defaults resource " + resourceId, e);
            failure = e;
        }
        if (failure == null) {
            synchronized (defaults) {
                defaults.clear();
                defaults.putAll(parsed);
            }
        }
        return completeOnMainLooper(null, failure);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return completeOnMainLooper(null, null);
    }

    // No Remote Config server is reachable from here, so the fetch completes as a failure.
    public Task<Boolean> fetchAndActivate() {
        // Even when reachable, the values stay the defaults, where Firebase would activate what
        // its server sent.
        if (reachable) {
            return completeOnMainLooper(Boolean.TRUE, null);
        }
        Log.w(TAG, "Fetch failed: no Remote Config server to reach (minimum fetch interval " + settings.getMinimumFetchIntervalInSeconds() + " s)");
        return completeOnMainLooper(null, new IOException("No Remote Config server to reach"));
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && value.toLowerCase(Locale.ROOT).matches("1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Value of " + key + " is not a long: " + value);
            return 0L;
        }
    }

    private String value(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    // Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>.
    private static void readDefaultsMap(XmlResourceParser parser, Map<String, String> out) throws XmlPullParserException, IOException {
        String tag = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if ("entry".equals(tag)) {
                    key = null;
                    value = null;
                }
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(tag)) {
                    key = parser.getText();
                } else if ("value".equals(tag)) {
                    value = parser.getText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        out.put(key, value);
                    } else {
                        Log.w(TAG, "An entry in the defaults lacks a key or a value");
                    }
                }
                tag = null;
            }
        }
    }

    private static <T> Task<T> completeOnMainLooper(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                source.setResult(result);
            } else {
                source.setException(failure);
            }
        });
        return source.getTask();
    }
}
