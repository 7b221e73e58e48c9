// Stand-in for the Mobile Ads SDK's latency logger: records a latency on the request's metrics.
package adperf;

import com.google.android.gms.internal.ads.zzdsm;

public final class LatencyLogger {
    private LatencyLogger() {
    }

    public static void logLatency(zzdsm metrics, String key, long latencyMillis) {
        synchronized (metrics.latencies) {
            metrics.latencies.put(key, latencyMillis);
        }
    }
}
