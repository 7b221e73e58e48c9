// Stand-in for a closed Google Mobile Ads SDK internal (a listener bound to an executor): keeps what it is handed.
package com.google.android.gms.internal.ads;

public final class zzddr {
    public final Object listener;
    public final zzgpd executor;

    public zzddr(Object listener, zzgpd executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
