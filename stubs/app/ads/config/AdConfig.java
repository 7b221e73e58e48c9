// Stand-in for the Mobile Ads SDK's flag registry singleton: only the members this project calls.
package app.ads.config;

import adconfig.FlagStore;

public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();

    public final FlagStore flags = FlagStore.INSTANCE;
}
