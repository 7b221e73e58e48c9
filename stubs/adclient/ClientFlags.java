// Stand-in for the Mobile Ads SDK's flag registry singleton, as the task code names it: only the members this project calls.
package adclient;

import adconfig.FlagStore;

public final class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();

    public final FlagStore reader = FlagStore.INSTANCE;
}
