package app.priveria.splash;

import android.util.Log;
import android.view.View;

import com.priveria.core.App;
import com.priveria.core.MainActivity;

/**
 * Posted from MainActivity.onResume (kind 2) with whether an interstitial was just shown: loads the
 * top banner and the exit banner that onCreate built, until one has loaded.
 */
public final class BannerLoadRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final boolean interstitialShown;

    public BannerLoadRunnable(int kind, MainActivity activity, boolean interstitialShown) {
        this.kind = kind;
        this.activity = activity;
        this.interstitialShown = interstitialShown;
    }

    @Override
    public void run() {
        // The application must be App; the banners and firstRun live there.
        App app = (App) activity.getApplication();
        // interstitialShown is only logged; it changes nothing below.
        Log.d("MainActivity.class", "onResume; interstitial shown: " + interstitialShown);
        // firstRun stays true until a banner has loaded (BannerAdListener). onCreate hides the
        // container for a subscriber and in power-save mode: then there is nothing to load.
        if (activity.adContainer.getVisibility() == View.GONE || !app.firstRun) {
            return;
        }
        // The top banner's listener gets 0 and the bottom one gets 1; each banner gets a fresh
        // request.
        app.bannerTop.setAdListener(new BannerAdListener(app, 0));
        app.bannerTop.loadAd(new b1.i_2(new b1.h_2(0)));
        app.bannerBottom.setAdListener(new BannerAdListener(app, 1));
        app.bannerBottom.loadAd(new b1.i_2(new b1.h_2(0)));
    }
}
