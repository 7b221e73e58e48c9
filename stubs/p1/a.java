// Stand-in for the Mobile Ads SDK's interstitial loader: completes on the main thread through the callback; ads are not served.
package p1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adkit.LoadError;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzbmg;

public final class a {
    private a() {
    }

    /**
     * Context and request go unused here, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, b1.i_2 adRequest, b1.Component callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                callback.onAdFailedToLoad(new LoadError(3, "No fill.", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(new zzbmg(adUnitId));
            }
        });
    }
}
