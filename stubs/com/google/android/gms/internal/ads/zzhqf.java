// Stand-in for a closed Google Mobile Ads SDK internal (provider result check): only the members this project calls.
package com.google.android.gms.internal.ads;

public final class zzhqf {
    private zzhqf() {
    }

    public static Object zzb(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
