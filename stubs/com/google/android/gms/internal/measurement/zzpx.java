// Stand-in for a closed Google Analytics for Firebase internal (a server-set flag; no flag service here, so it reads as unset): only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class zzpx {
    public static boolean zza() {
        return false;
    }
}
