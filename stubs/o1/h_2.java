// Stand-in for the Mobile Ads SDK's client logger: writes to the Android log.
package o1;

import android.util.Log;

public final class h_2 {
    private static final String TAG = "Ads";

    private h_2() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void e(String message) {
        Log.i(TAG, message);
    }

    public static void g(String message, Throwable e) {
        Log.w(TAG, message, e);
    }
}
