// Stand-in for a closed Google Mobile Ads SDK internal (the SDK's shared executors): only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class zzfgc {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final zzgpd EXECUTOR = BACKGROUND::execute;

    private zzfgc() {
    }

    public static zzgpd zzc() {
        return EXECUTOR;
    }
}
