// Stand-in for the Mobile Ads SDK's signal disk cache: only the members this project calls.
package adsignals;

import com.google.android.gms.internal.ads.zzbci;

import adconfig.FlagStore;

public final class DiskCachingManager {
    public final CacheStorage storage;

    public DiskCachingManager(CacheStorage storage) {
        this.storage = storage;
    }

    // At the limit once the cache holds as many entries as the flag allows.
    public boolean isAtLimit() {
        int limit = (Integer) FlagStore.INSTANCE.zzd(zzbci.zzic);
        return storage.context.getSharedPreferences("admob", 0).getAll().size() >= limit;
    }
}
