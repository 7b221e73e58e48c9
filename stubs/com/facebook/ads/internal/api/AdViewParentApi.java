// Stand-in for a closed Facebook Audience Network internal: the ad view's parent callback.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration newConfig);
}
