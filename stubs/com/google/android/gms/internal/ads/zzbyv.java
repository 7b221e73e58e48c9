// Stand-in for a closed Google Mobile Ads SDK internal (holder of the shared preference manager): only the members this project calls.
package com.google.android.gms.internal.ads;

import adutil.AdSharedPreferenceManager;
import app.ads.support.CutoutHolder;

public final class zzbyv {
    public final AdSharedPreferenceManager preferenceManager = new AdSharedPreferenceManager();

    public CutoutHolder zzo() {
        return preferenceManager;
    }
}
