/*
 * A least-recently-used cache holds at most 20 parsed configs, keyed by app id string. When a
 * lookup misses, create reads the stored config from the manager's database, parses it, and hands
 * the result to the manager's applyConfig. The entry it then returns is read back from the
 * manager's own cache.
 */
package app.analytics;

import androidx.collection.LruCache;

import com.google.android.gms.internal.measurement.zzc;

public final class ConfigCache extends LruCache {
    public final ConfigManager service;

    public ConfigCache(ConfigManager configManager) {
        // The capacity of 20 counts entries, because sizeOf is not overridden here.
        super(20);
        this.service = configManager;
    }

    // On a cache miss, loads the stored config from the database and returns the parsed entry.
    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        com.google.android.gms.common.internal.z.e(str);
        ConfigManager configManager = this.service;
        configManager.ensureInitialized();
        com.google.android.gms.common.internal.z.e(str);
        ConfigDatabase configDatabase = configManager.services.database;
        AppRuntime.requireInitialized(configDatabase);
        com.google.android.play.core.appupdate.g_2 storedConfig = configDatabase.queryConfig(str);
        if (storedConfig == null) {
            // With no stored config this returns null, and androidx LruCache then caches nothing,
            // so a later get queries the database again.
            return null;
        }
        AppLogger logger = ((AppRuntime) configManager.runtime).logger;
        AppRuntime.requireInitialized(logger);
        logger.debug.log("Populate EES config from database on cache miss. appId", str);
        configManager.applyConfig(str, configManager.parseConfig(str, (byte[]) storedConfig.q));
        // The value comes from the manager's cache snapshot after applyConfig, not from
        // parseConfig directly, so this cache holds whatever applyConfig stored for the app id.
        return (zzc) configManager.cache.snapshot().get(str);
    }
}
