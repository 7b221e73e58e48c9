// Stand-in for a closed Google Mobile Ads SDK internal (a timing reporter): only the members this project implements.
package com.google.android.gms.internal.ads;

public interface zzfpf {
    void zzb(int code, long startMillis, String message);

    void zza(int code, long startMillis);
}
