/*
 * Full-screen callback that releases the App's interstitial once it can no longer be shown.
 * Dismissal and a show failure both set app.interstitialAd to null and set app.initialized to
 * false. A successful show only logs and leaves that state as it is.
 */
package app.priveria.splash;

import android.util.Log;

import app.adkit.FullScreenCallback;
import app.adkit.ShowError;

import com.priveria.core.App;

public final class InterstitialContentCallback extends FullScreenCallback {
    public final App app;

    public InterstitialContentCallback(App app) {
        this.app = app;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("App.class", "onAdDismissedFullScreenContent called");
        App app = this.app;
        app.interstitialAd = null;
        app.initialized.set(false);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(ShowError showError) {
        Log.e("App.class", "Interstitial failed to show: " + showError.message);
        App app = this.app;
        app.interstitialAd = null;
        app.initialized.set(false);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.i("App.class", "Interstitial showed successfully");
        App app = this.app;
        app.getClass();
    }
}
