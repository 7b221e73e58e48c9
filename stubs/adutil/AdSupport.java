// Stand-in for the Mobile Ads SDK's shared support instance holder: only the members this project calls.
package adutil;

import com.google.android.gms.internal.ads.zzfro;

public final class AdSupport {
    public static final zzfro sharedInstance = new zzfro();

    private AdSupport() {
    }
}
