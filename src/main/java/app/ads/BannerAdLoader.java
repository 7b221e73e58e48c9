/*
 * Starts a banner ad load for a request and reports the result through an AdLoadCallback.
 * Depending on two flags, the load either runs as a task on a shared background executor or is
 * started directly by the caller.
 */
package app.ads;

import app.session.ThreadPools;

import android.content.Context;

import app.ads.request.AdFormat;
import app.ads.request.AdRequest;

import app.config.AdConfig;

import com.android.billingclient.api.y_2;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbeg;
import com.google.android.gms.internal.ads.zzbtn;

import app.ads.client.Flags;

public final class BannerAdLoader {
    /**
     * Ad configuration held for this loader; loadBannerAd is static and does not use it.
     */
    public final AdConfig config;

    public BannerAdLoader(AdConfig config) {
        this.config = config;
    }

    public static void loadBannerAd(final Context context, final AdRequest adRequest, final AdLoadCallback adLoadCallback) {
        // Runs first with the context, ahead of the flag checks that follow.
        zzbci.zza(context);
        // when both flags are on, loading is handed to the background executor
        if (((Boolean) zzbeg.zzj.zze()).booleanValue() && ((Boolean) Flags.instance.flagStore.zzd(zzbci.zzlX)).booleanValue()) {
            // The task gets the same context, request and callback, and the method returns right
            // after queuing it.
            ThreadPools.executor.execute(new y_2(context, adRequest, adLoadCallback, 7));
            return;
        }
        // Otherwise a banner-format loader is built from the request's params and told to report
        // to the callback.
        new zzbtn(context, AdFormat.BANNER, adRequest.params, null).zzb(adLoadCallback);
    }

}
