// Stand-in for the Mobile Ads SDK's flag reader: answers each flag's current value.
package adconfig;

import com.google.android.gms.internal.ads.zzbbz;

public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();

    public Object zzd(zzbbz flag) {
        return flag.value;
    }

    // No flags were fetched from a server.
    public boolean zzc() {
        return false;
    }
}
