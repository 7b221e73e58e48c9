// Stand-in for the Mobile Ads SDK's interstitial ad: only the members this project calls.
package app.base2;

import android.app.Activity;

import app.adkit.FullScreenCallback;

public abstract class InterstitialAd {
    public abstract void setImmersiveMode(boolean immersiveMode);

    public abstract void setFullScreenContentCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
