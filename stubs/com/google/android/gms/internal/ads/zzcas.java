// Stand-in for a closed Google Mobile Ads SDK internal (a future set later): only the members this project calls.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class zzcas<T> extends AbstractFuture<T> {
    public boolean zzc(ListenableFuture<? extends T> future) {
        return setFuture(future);
    }
}
