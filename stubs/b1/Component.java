// Stand-in for the Mobile Ads SDK's ad load callback: only the members this project calls.
package b1;

import app.adkit.LoadError;

public abstract class Component {
    public void onAdFailedToLoad(LoadError loadError) {
    }

    public void onAdLoaded(Object ad) {
    }
}
