// Stand-in for a closed Google Play services platform helper (thread checks): only the members this project calls.
package platform;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
