// Stand-in for a closed Google Mobile Ads SDK internal (a listener for a response): only the member this project implements.
package com.google.android.gms.internal.ads;

public interface zzapl {
    void zza(zzapq result);
}
