// Stand-in for the Mobile Ads SDK's banner view: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
