// Stand-in for a closed Google Mobile Ads SDK internal (a settable result): only the member this project calls.
package com.google.android.gms.internal.ads;

public class zzbzm {
    public Object value;

    public boolean zzd(Object result) {
        value = result;
        return true;
    }
}
