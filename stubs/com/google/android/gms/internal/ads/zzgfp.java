// Stand-in for a closed Google Mobile Ads SDK internal (an overlay event listener): only the member this project implements.
package com.google.android.gms.internal.ads;

public interface zzgfp {
    void zza(zzgfo event);
}
