// Stand-in for a closed Google Mobile Ads SDK internal (app settings JSON with its update time): only the members this project calls.
package com.google.android.gms.internal.ads;

public final class zzbyq {
    private final String json;
    private final long lastUpdateMs;

    public zzbyq(String json, long lastUpdateMs) {
        this.json = json;
        this.lastUpdateMs = lastUpdateMs;
    }

    public long zzb() {
        return lastUpdateMs;
    }

    public String zzd() {
        return json;
    }
}
