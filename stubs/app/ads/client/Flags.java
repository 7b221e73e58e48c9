// Stand-in for the Mobile Ads SDK's flag registry singleton: only the members this project calls.
package app.ads.client;

import adconfig.FlagStore;

public final class Flags {
    public static final Flags instance = new Flags();

    public final FlagStore flagStore = FlagStore.INSTANCE;
}
