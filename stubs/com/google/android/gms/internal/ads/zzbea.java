// Stand-in for a closed Google Mobile Ads SDK internal (app-settings flags): only the flags this project reads, at their defaults.
package com.google.android.gms.internal.ads;

public final class zzbea {
    public static final zzbbz zzg = new zzbbz("gads:app_settings:reset_on_load", Boolean.FALSE);

    private zzbea() {
    }
}
