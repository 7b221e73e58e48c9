// Stand-in for a closed Google Mobile Ads SDK internal (future helper): logs a failure of a background future.
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class zzbzk {
    private zzbzk() {
    }

    public static <T> void zza(ListenableFuture<T> future, final String tag) {
        Futures.addCallback(future, new FutureCallback<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onFailure(Throwable t) {
                Log.w("Ads", "Background task failed: " + tag, t);
            }
        }, MoreExecutors.directExecutor());
    }
}
