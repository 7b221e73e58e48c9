// Stand-in for the Mobile Ads SDK's entry point: only the members this project calls; ads are not served.
package com.google.android.gms.ads;

import k1.t2_2;

public final class MobileAds {
    // Set only by tests: every ad load then completes as a failure.
    public static volatile boolean failLoads;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        // A null configuration is stored here; the SDK rejects it.
        t2_2 settingsManager = t2_2.d();
        synchronized (settingsManager.e) {
            settingsManager.g = requestConfiguration;
        }
    }

    // Follows the app-muted setting; the stand-in has nothing more to apply.
    public static void a() {
    }
}
