// Stand-in for the Mobile Ads SDK's initialisation-complete listener: only the members this project calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(i1.c_2 initializationStatus);
}
