// Stand-in for a closed Google Mobile Ads SDK internal (the SDK's crash reporter): writes what it is handed to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzbtt {
    private static final zzbtt INSTANCE = new zzbtt();

    public static zzbtt zza(Context context) {
        return INSTANCE;
    }

    public void zzg(Throwable e, String tag) {
        Log.e("Ads", tag, e);
    }

    public void zzh(Throwable e, String tag) {
        Log.e("Ads", tag, e);
    }
}
