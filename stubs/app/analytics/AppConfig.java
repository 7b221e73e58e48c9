// Stand-in for a closed Google Analytics for Firebase internal (its stored app state, here the trigger URI sources): only the members this project uses.
package app.analytics;

import android.os.Bundle;
import android.util.SparseArray;

public final class AppConfig extends BaseComponent {
    public final BundleValue triggerUriBundle = new BundleValue();

    public AppConfig(AppRuntime runtime) {
        super(runtime);
    }

    public String debugPackage;
    public SessionState sessionState;
    public Bundle metadata;

    /** The manifest metadata of the app, null when it cannot be read. */
    public final Bundle getMetadata() {
        if (metadata == null) {
            try {
                android.content.Context context = ((AppRuntime) runtime).context;
                metadata = context.getPackageManager().getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return metadata;
    }

    public final void loadDefaults() {
        debugPackage = null;
    }

    public final boolean isEnabled(String appId, FeatureFlags.Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }

    public final Boolean getBoolean(String key) {
        Bundle bundle = getMetadata();
        return bundle == null || !bundle.containsKey(key) ? null : bundle.getBoolean(key);
    }

    /** A manifest boolean as a consent value; absent gives UNINITIALIZED. */
    public final measurement.ConsentValue getConsentDefault(String key, boolean allowPolicy) {
        Bundle bundle = getMetadata();
        if (bundle == null || !bundle.containsKey(key)) {
            return measurement.ConsentValue.UNINITIALIZED;
        }
        Object value = bundle.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? measurement.ConsentValue.GRANTED : measurement.ConsentValue.DENIED;
        }
        return allowPolicy && "eu_consent_policy".equals(value) ? measurement.ConsentValue.POLICY : measurement.ConsentValue.UNINITIALIZED;
    }

    public final boolean isSdkProcess() {
        return false;
    }

    public final boolean hasDeferredCollectionSetting() {
        return getBoolean("firebase_analytics_collection_deactivated") != null;
    }

    /** The stored URI sources by source id, with the time of each. */
    public final SparseArray<Long> triggerUriSources() {
        Bundle bundle = triggerUriBundle.get();
        int[] sources = bundle.getIntArray("uriSources");
        long[] timestamps = bundle.getLongArray("uriTimestamps");
        SparseArray<Long> result = new SparseArray<>();
        if (sources != null && timestamps != null && sources.length == timestamps.length) {
            for (int i = 0; i < sources.length; i++) {
                result.put(sources[i], timestamps[i]);
            }
        }
        return result;
    }

    /** One stored bundle. */
    public static final class BundleValue {
        private Bundle value = new Bundle();

        public final synchronized Bundle get() {
            return new Bundle(value);
        }

        public final synchronized void store(Bundle bundle) {
            value = bundle == null ? new Bundle() : new Bundle(bundle);
        }
    }
}
