// Stand-in for a closed Google Mobile Ads SDK internal (initialisation and loading flags): only the flags this project reads, at their defaults.
package com.google.android.gms.internal.ads;

public final class zzbeg {
    public static final zzbbz zza = new zzbbz("gads:init:bg_thread", Boolean.FALSE);
    public static final zzbbz zzb = new zzbbz("gads:init:executor", Boolean.FALSE);
    public static final zzbbz zzj = new zzbbz("gads:banner:bg_load", Boolean.FALSE);

    private zzbeg() {
    }
}
