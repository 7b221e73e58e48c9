// Stand-in for a closed Google Analytics for Firebase internal (a parsed event-enrichment config): only what this project uses.
package com.google.android.gms.internal.measurement;

public final class zzc {
    public final byte[] data;

    public zzc(byte[] data) {
        this.data = data;
    }
}
