/*
 * On each zzb call, builds a new SignalRequest from the current values of four sources: an ad
 * object, a config holder, a key string and an integer limit.
 */
package ads.loader;

import com.google.android.gms.internal.ads.zzdsg;
import com.google.android.gms.internal.ads.zzhpx;
import com.google.android.gms.internal.ads.zzhqg;

public final class SignalRequestProvider implements zzhpx {

    public final zzhqg adProvider;
    public final zzhqg configProvider;
    public final zzhqg keyProvider;
    public final zzhqg limitProvider;

    public SignalRequestProvider(zzhqg adProvider, zzhqg configProvider, zzhqg keyProvider, zzhqg limitProvider) {
        this.adProvider = adProvider;
        this.configProvider = configProvider;
        this.keyProvider = keyProvider;
        this.limitProvider = limitProvider;
    }

    @Override
    public final Object zzb() {
        // The limit source must yield a non-null Integer, since it is unboxed here and null throws
        // NullPointerException.
        return new SignalRequest((zzdsg) adProvider.zzb(), (ConfigHolder) configProvider.zzb(), (String) keyProvider.zzb(), ((Integer) limitProvider.zzb()).intValue());
    }
}
