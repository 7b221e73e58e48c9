// Stand-in for a closed Google Mobile Ads SDK internal (a future callback): only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzgoq {
    void zza(Throwable failure);

    void zzb(Object result);
}
