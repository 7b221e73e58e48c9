// Stand-in for a closed Google Mobile Ads SDK internal (the loaded interstitial): shows nothing, runs the full-screen callbacks.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.adkit.FullScreenCallback;
import app.base2.InterstitialAd;

/**
 * Show displays nothing and fires the showed and dismissed callbacks at once, while the real ad is
 * dismissed only when closed.
 */
public final class zzbmg extends InterstitialAd {
    public final String adUnitId;
    public boolean immersiveMode;
    public FullScreenCallback callback;

    public zzbmg(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    @Override
    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        FullScreenCallback callback = this.callback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
