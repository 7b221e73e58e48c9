// Stand-in for a closed library internal used by the ads code as a task holder; kind 7 generates banner query info off the calling thread.
package com.android.billingclient.api;

import android.content.Context;

import app.ads.AdLoadCallback;
import app.ads.request.AdFormat;
import app.ads.request.AdRequest;

import com.google.android.gms.internal.ads.zzbtn;

public final class y_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public y_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            new zzbtn((Context) a, AdFormat.BANNER, ((AdRequest) b).params, null).zzb((AdLoadCallback) c);
        }
    }
}
