// Stand-in for a closed Google Mobile Ads SDK internal (a signal request SignalRequestProvider builds): keeps what it is handed.
package ads.loader;

import com.google.android.gms.internal.ads.zzdsg;

public final class SignalRequest {
    public final zzdsg ad;
    public final ConfigHolder config;
    public final String key;
    public final int limit;

    public SignalRequest(zzdsg ad, ConfigHolder config, String key, int limit) {
        this.ad = ad;
        this.config = config;
        this.key = key;
        this.limit = limit;
    }
}
