// Stand-in for a closed Google Mobile Ads SDK internal (latency metrics of one request): keeps the latencies logged to it.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public final class zzdsm {
    public final Map<String, Long> latencies = new LinkedHashMap<>();
}
