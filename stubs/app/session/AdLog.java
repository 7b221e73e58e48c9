// Stand-in for the Mobile Ads SDK's client log: writes to the Android log.
package app.session;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void info(String message, Throwable e) {
        Log.i(TAG, message, e);
    }

    public static void warn(String message, Throwable e) {
        Log.w(TAG, message, e);
    }
}
