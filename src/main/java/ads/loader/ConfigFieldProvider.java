/*
 * Exposes one field of an AdConfigData, chosen by kind: 0 gives the lowercase format name, 1 gives
 * a set holding it, 2 gives the ad unit id, and any other kind gives the config object.
 */
package ads.loader;

import com.google.android.gms.internal.ads.zzhpx;
import com.google.android.gms.internal.ads.zzhqf;

import java.util.HashSet;
import java.util.Locale;

public final class ConfigFieldProvider implements zzhpx {

    public final int kind;
    public final AdConfigData data;

    public ConfigFieldProvider(AdConfigData data, int i) {
        this.kind = i;
        this.data = data;
    }

    @Override
    public final Object zzb() {
        switch (this.kind) {
            case 0: {
                // Locale.ROOT keeps the result independent of the device locale, so "INTERSTITIAL"
                // always becomes "interstitial", even under locales with special casing rules for
                // I.
                String lowerCase = this.data.formatName.toLowerCase(Locale.ROOT);
                zzhqf.zzb(lowerCase);
                return lowerCase;
            }
            case 1: {
                AdConfigData data = this.data;
                // A new mutable one-element set is built on every call, so callers never share one
                // instance.
                HashSet set = new HashSet();
                set.add(data.formatName.toLowerCase(Locale.ROOT));
                return set;
            }
            case 2: {
                return this.data.adUnitId;
            }
            default: {
                return this.data.adConfig;
            }
        }
    }
}
