// Stand-in for the Mobile Ads SDK's services singleton: only the members this project calls.
package adruntime;

import adutil.BundleUtil;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public final BundleUtil.SignalRegistry signalRegistry = new BundleUtil.SignalRegistry();
}
