/*
 * Interstitial load callback for SplashActivity that records the load outcome in the activity's
 * adLoaded and adFailedToLoad fields. On success it shares the ad with App, turns on immersive
 * mode and always calls showInterstitialIfPossible. After a failure it calls that method only when
 * data, redirect and GDPR consent are all flagged.
 */
package app.priveria.splash;

import android.util.Log;

import app.adkit.LoadError;
import p1.BaseComponent;
import app.base2.InterstitialAd;

import com.google.android.gms.internal.ads.zzbmg;
import com.priveria.core.App;
import com.priveria.core.SplashActivity;

public final class SplashInterstitialLoadCallback extends BaseComponent {
    public final SplashActivity activity;

    public SplashInterstitialLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadError loadError) {
        Log.i("SplashActivity", "onAdFailedToLoad:" + loadError);
        SplashActivity splashActivity = this.activity;
        splashActivity.adFailedToLoad = Boolean.TRUE;
        splashActivity.adLoaded = Boolean.FALSE;
        // Example: a failure with dataLoaded true but gdprAccepted false makes no call here, and
        // only the two flags change.
        if (splashActivity.dataLoaded && splashActivity.redirectLoaded && splashActivity.gdprAccepted) {
            splashActivity.showInterstitialIfPossible();
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        long currentTimeMillis = System.currentTimeMillis();
        SplashActivity splashActivity = this.activity;
        // Logs the elapsed time since startTimeMillis; for example, a start at 1000 and a load at
        // 3500 log 2500.
        Log.i("SplashActivity", "onAdLoaded Interstitial, Ms Time=" + (currentTimeMillis - splashActivity.startTimeMillis.longValue()));
        splashActivity.interstitialAd = (zzbmg) interstitialAd;
        interstitialAd.setImmersiveMode(true);
        App app = splashActivity.app;
        app.interstitialAd = (zzbmg) interstitialAd;
        // Attaching app.interstitialContentCallback makes dismissal or show failure clear
        // app.interstitialAd.
        interstitialAd.setFullScreenContentCallback(app.interstitialContentCallback);
        splashActivity.adLoaded = Boolean.TRUE;
        splashActivity.showInterstitialIfPossible();
    }
}
