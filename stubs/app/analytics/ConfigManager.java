// Stand-in for a closed Google Analytics for Firebase internal (keeps the parsed configs by app id): only the members this project calls.
package app.analytics;

import androidx.collection.LruCache;

import com.google.android.gms.internal.measurement.zzc;

public final class ConfigManager extends BaseComponent {
    public final Services services;
    public final LruCache cache = new LruCache(20);
    /** Config values by app id: a map from key to value each. */
    public final java.util.Map<String, java.util.Map<String, String>> valuesByKey = new java.util.HashMap<>();
    public boolean initialized;

    public ConfigManager(AppRuntime runtime, ConfigDatabase database) {
        super(runtime);
        this.services = new Services(database);
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Config manager not initialized");
        }
    }

    public final zzc parseConfig(String appId, byte[] data) {
        return data == null ? null : new zzc(data);
    }

    public final void applyConfig(String appId, zzc config) {
        if (config == null) {
            cache.remove(appId);
        } else {
            cache.put(appId, config);
        }
    }

    /** The services the manager reads from. */
    public static final class Services {
        public final ConfigDatabase database;

        public Services(ConfigDatabase database) {
            this.database = database;
        }
    }
}
