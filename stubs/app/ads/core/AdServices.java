// Stand-in for the Mobile Ads SDK's services singleton: only the members this project calls.
package app.ads.core;

import com.google.android.gms.internal.ads.zzbyv;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public final zzbyv sharedSettings = new zzbyv();
}
