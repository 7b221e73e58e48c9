// Stand-in for a closed Google Mobile Ads SDK internal (the flag definitions): only the flags this project reads, at their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbci {
    public static final zzbbz zzbt = new zzbbz("gads:display_cutout:enabled", Boolean.FALSE);
    public static final zzbbz zzic = new zzbbz("gads:signals:cache_limit", 0);
    public static final zzbbz zzid = new zzbbz("gads:signals:request_signal", Boolean.FALSE);
    public static final zzbbz zzjs = new zzbbz("gads:cutout:no_mode", Boolean.FALSE);
    public static final zzbbz zzlW = new zzbbz("gads:init:background", Boolean.FALSE);
    public static final zzbbz zzlX = new zzbbz("gads:banner:background_load", Boolean.FALSE);
    public static final zzbbz zzmN = new zzbbz("gads:click_signals:appender", Boolean.FALSE);
    public static final zzbbz zzmn = new zzbbz("gads:lmd_overlay:keep_text", Boolean.FALSE);

    private zzbci() {
    }

    // No server to fetch flags from: the flags keep their defaults.
    public static void zza(Context context) {
    }
}
