// Stand-in for a closed Google Mobile Ads SDK internal (a request signal): only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzdru {
    String zza();
}
