// Stand-in for the Mobile Ads SDK's debug log: writes to the Android log.
package adutil;

import android.util.Log;

public final class AdDebugLog {
    public static int level = Log.INFO;

    private AdDebugLog() {
    }

    public static void logException(String message, Throwable e) {
        Log.e("Ads", message + e.getMessage(), e);
    }
}
