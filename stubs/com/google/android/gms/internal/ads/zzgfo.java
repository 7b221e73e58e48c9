// Stand-in for a closed Google Mobile Ads SDK internal (an overlay event: code and text): only the members this project reads.
package com.google.android.gms.internal.ads;

public class zzgfo {
    private final int code;
    private final String text;

    public zzgfo(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int zza() {
        return code;
    }

    public String zzb() {
        return text;
    }
}
