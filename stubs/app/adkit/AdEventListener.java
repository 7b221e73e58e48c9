// Stand-in for the Mobile Ads SDK's banner ad listener: only the members this project calls.
package app.adkit;

public abstract class AdEventListener {
    public void onAdFailedToLoad(LoadError loadError) {
    }

    public void onAdLoaded() {
    }
}
