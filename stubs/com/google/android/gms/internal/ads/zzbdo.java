// Stand-in for a closed Google Mobile Ads SDK internal (a flag-value provider): only the members this project calls.
package com.google.android.gms.internal.ads;

public final class zzbdo implements zzhqg {
    public final zzbbz flag;

    public zzbdo(zzbbz flag) {
        this.flag = flag;
    }

    @Override
    public Object zzb() {
        return flag.zze();
    }
}
