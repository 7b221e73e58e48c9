/*
 * Ad listener whose only effect on App is the firstRun flag. A failed load sets it to true, and a
 * successful one sets it to false after calling the base onAdLoaded. Whether bannerType is 0 or
 * any other value changes only the log message.
 */
package app.priveria.splash;

import android.util.Log;

import app.adkit.AdEventListener;
import app.adkit.LoadError;

import com.priveria.core.App;

public final class BannerAdListener extends AdEventListener {
    public final int bannerType;
    public final App app;

    public BannerAdListener(App app, int bannerType) {
        super();
        this.bannerType = bannerType;
        this.app = app;
    }

    @Override // app.adkit.AdEventListener
    public final void onAdFailedToLoad(LoadError loadError) {
        switch (this.bannerType) {
            case 0:
                this.app.firstRun = true;
                Log.i("App.class", "Banner Ad failed to load");
                break;
            default:
                this.app.firstRun = true;
                Log.i("App.class", "Ad exit banner failed to load");
                break;
        }
    }

    @Override // app.adkit.AdEventListener
    public final void onAdLoaded() {
        switch (this.bannerType) {
            case 0:
                // The base handler runs before firstRun is cleared, in both branches.
                super.onAdLoaded();
                this.app.firstRun = false;
                Log.i("App.class", "Banner Ad loaded");
                break;
            default:
                super.onAdLoaded();
                this.app.firstRun = false;
                Log.i("App.class", "Ad exit banner loaded");
                break;
        }
    }
}
