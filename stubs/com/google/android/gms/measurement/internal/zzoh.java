// Stand-in for a closed Google Analytics for Firebase internal (a trigger URI to register): only the members this project uses.
package com.google.android.gms.measurement.internal;

public final class zzoh {
    /** The trigger URI. */
    public final String p;
    /** When it was received, in milliseconds. */
    public final long q;
    /** Its source. */
    public final int r;

    public zzoh(String uri, long timestampMillis, int source) {
        this.p = uri;
        this.q = timestampMillis;
        this.r = source;
    }
}
