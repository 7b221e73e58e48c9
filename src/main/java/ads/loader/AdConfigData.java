/*
 * Holds an ad format name, ad unit id and config object, each cast from one of a builder's three
 * fields when constructed.
 */
package ads.loader;

import com.google.android.gms.internal.ads.zzbyi;

public final class AdConfigData {

    public final String formatName;
    public final String adUnitId;
    public final zzbyi adConfig;

    public AdConfigData(com.google.android.play.core.appupdate.g_2 builder) {
        this.formatName = (String) builder.q;
        this.adUnitId = (String) builder.r;
        this.adConfig = (zzbyi) builder.s_3;
    }
}
