// Stand-in for a closed Google Mobile Ads SDK internal (the version info provider): only the members this project calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzchs implements zzhqg {
    public final VersionInfoParcel versionInfo;

    public zzchs(VersionInfoParcel versionInfo) {
        this.versionInfo = versionInfo;
    }

    public VersionInfoParcel zza() {
        return versionInfo;
    }

    @Override
    public Object zzb() {
        return versionInfo;
    }
}
