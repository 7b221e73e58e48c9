// Stand-in for the Mobile Ads SDK's runtime singleton: only the members this project calls.
package adruntime;

import com.google.android.gms.internal.ads.zzbtt;

public final class AdRuntime {
    public static final AdRuntime INSTANCE = new AdRuntime();

    public final Clock clock = new Clock();
    public final zzbtt crashReporter = new zzbtt();

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
