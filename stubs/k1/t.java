// Stand-in for the Mobile Ads SDK's client singletons: only the members this project calls.
package k1;

import adconfig.FlagStore;

public final class t {
    public static final t e = new t();

    public final FlagStore c = FlagStore.INSTANCE;
}
