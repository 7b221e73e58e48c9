// Stand-in for a closed Google Mobile Ads SDK internal (the ad initiator of a request): only the constants this project uses.
package com.google.android.gms.internal.ads;

public enum zzbbn$zza$zza {
    AD_INITIATER_UNSPECIFIED,
    BANNER,
    AD_LOADER,
    INTERSTITIAL,
    REWARD_BASED_VIDEO_AD
}
