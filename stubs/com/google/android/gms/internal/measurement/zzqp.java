// Stand-in for a closed Google Analytics for Firebase internal (a server-set flag; no flag service here, so it reads as unset): only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class zzqp {
    /** Reads the flag set; with no flag service there is nothing to read. */
    public static void zza() {
    }

    public static String zzd() {
        return "";
    }
}
