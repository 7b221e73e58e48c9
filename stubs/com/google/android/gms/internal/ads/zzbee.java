// Stand-in for a closed Google Mobile Ads SDK internal (ad debug logging flag): the flag this project reads, at its default.
package com.google.android.gms.internal.ads;

public final class zzbee {
    public static final zzbbz zza = new zzbbz("gads:ad_debug_logging:enabled", Boolean.FALSE);

    private zzbee() {
    }
}
