/*
 * Yields one of two products, selected by kind: for kind 0 a zzddr wrapping one of two candidate
 * objects with an executor, and for any other kind a ResponseHolder built from three inputs.
 */
package ads.loader;

import com.google.android.gms.internal.ads.zzddr;
import com.google.android.gms.internal.ads.zzfgc;
import com.google.android.gms.internal.ads.zzgpd;
import com.google.android.gms.internal.ads.zzhpx;
import com.google.android.gms.internal.ads.zzhqg;

public final class AdResponseProvider implements zzhpx {

    public final int kind;
    public final zzhqg primary;
    public final zzhqg secondary;
    public final zzhqg tertiary;

    public AdResponseProvider(zzhqg primary, zzhqg secondary, zzhqg tertiary, int i) {
        this.kind = i;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object zzb() {
        switch (this.kind) {
            case 0: {
                SignalRequest signalRequest = (SignalRequest) this.primary.zzb();
                ResponseHolder responseHolder = (ResponseHolder) this.secondary.zzb();
                zzgpd executor = zzfgc.zzc();
                // Both primary and secondary are queried before the choice is made. A tertiary
                // value of 2 selects the ResponseHolder, and any other value, for example 1,
                // selects the SignalRequest. A null Integer throws NullPointerException on
                // unboxing.
                Object obj = ((Integer) this.tertiary.zzb()).intValue() == 2 ? responseHolder : signalRequest;
                return new zzddr(obj, executor);
            }
            // This branch handles every kind other than 0, not just 1. The secondary source must
            // yield a non-null Integer.
            default: {
                SignalCollector collector = (SignalCollector) this.primary.zzb();
                int intValue = (Integer) this.secondary.zzb();
                String str = (String) this.tertiary.zzb();
                return new ResponseHolder(collector, intValue, str);
            }
        }
    }
}
