// Stand-in for a closed Google Mobile Ads SDK internal (one remote flag): holds the flag's value, its default unless changed.
package com.google.android.gms.internal.ads;

public final class zzbbz {
    public final String key;
    public Object value;

    public zzbbz(String key, Object defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public Object zze() {
        return value;
    }
}
