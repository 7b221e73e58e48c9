// Stand-in for a closed Google Mobile Ads SDK internal (its background executors): only the member this project calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzbzh {
    public static final Executor zzf = Executors.newCachedThreadPool();

    private zzbzh() {
    }
}
