// Stand-in for a closed Google Mobile Ads SDK internal (query info generation): completes through the callback; ads are not served.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.AdLoadCallback;
import app.ads.BannerAdLoader;
import app.ads.request.AdFormat;
import app.config.AdConfig;

import adclient.AdRequestData;

import com.google.android.gms.ads.MobileAds;

public final class zzbtn {
    public final Context context;
    public final AdFormat format;
    public final AdRequestData request;
    public final String requestAgent;

    public zzbtn(Context context, AdFormat format, AdRequestData request, String requestAgent) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.requestAgent = requestAgent;
    }

    public void zzb(AdLoadCallback callback) {
        if (MobileAds.failLoads) {
            callback.onFailure("Internal Error.");
            return;
        }
        callback.onSuccess(new BannerAdLoader(new AdConfig(format.name())));
    }
}
