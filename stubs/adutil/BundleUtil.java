// Stand-in for the Mobile Ads SDK's bundle helper: puts a request signal into a bundle.
package adutil;

import android.os.Bundle;

public final class BundleUtil {
    private BundleUtil() {
    }

    public static void putSignal(SignalRegistry registry, Bundle bundle, String value) {
        if (value != null) {
            bundle.putString(registry.key, value);
        }
    }

    public static final class SignalRegistry {
        public final String key = "ad_signal";
    }
}
