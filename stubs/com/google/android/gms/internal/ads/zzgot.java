// Stand-in for a closed Google Mobile Ads SDK internal (future helpers): only the members this project calls.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class zzgot {
    private zzgot() {
    }

    public static <T> ListenableFuture<T> zza(T value) {
        return Futures.immediateFuture(value);
    }
}
