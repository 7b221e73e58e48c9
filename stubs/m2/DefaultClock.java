// Stand-in for a closed Google Play services internal (the system clock): only what this project uses.
package m2;

import android.os.SystemClock;

public final class DefaultClock implements Clock {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
