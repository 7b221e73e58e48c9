// Stand-in for the Mobile Ads SDK's request to cache signals under a key: only the members this project calls.
package adsignals;

public final class CacheWriteRequest {
    public final DiskCachingManager manager;
    public final String key;

    public CacheWriteRequest(DiskCachingManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }
}
