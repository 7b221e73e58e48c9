/*
 * Maps the format name held in an AdConfigData to an ad-initiator enum constant each time zzb is
 * called, passing the constant to zzhqf.zzb before returning it.
 */
package ads.loader;

import com.google.android.gms.internal.ads.zzbbn$zza$zza;
import com.google.android.gms.internal.ads.zzhpx;
import com.google.android.gms.internal.ads.zzhqf;

public final class AdFormatProvider implements zzhpx {

    public final AdConfigData data;

    public AdFormatProvider(AdConfigData data) {
        this.data = data;
    }

    @Override
    public final Object zzb() {
        zzbbn$zza$zza adInitiator;
        String str = this.data.formatName;
        // The String switch matches exact upper-case text: "native" or "Banner" falls to the
        // default constant, and a null formatName throws NullPointerException here.
        switch (str) {
            case "NATIVE":
                adInitiator = zzbbn$zza$zza.AD_LOADER;
                break;
            case "INTERSTITIAL":
                adInitiator = zzbbn$zza$zza.INTERSTITIAL;
                break;
            case "REWARDED":
                adInitiator = zzbbn$zza$zza.REWARD_BASED_VIDEO_AD;
                break;
            case "BANNER":
                adInitiator = zzbbn$zza$zza.BANNER;
                break;
            default:
                adInitiator = zzbbn$zza$zza.AD_INITIATER_UNSPECIFIED;
                break;
        }
        zzhqf.zzb(adInitiator);
        return adInitiator;
    }
}
