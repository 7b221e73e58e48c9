// Stand-in for the Mobile Ads SDK's signal cache store: the "admob" preferences, opened on first use.
package adsignals;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheStorage {
    public final Object lock = new Object();
    public final Context context;
    public SharedPreferences.Editor editor;

    public CacheStorage(Context context) {
        this.context = context;
    }

    public void ensureLoaded() {
        synchronized (lock) {
            if (editor == null) {
                editor = context.getSharedPreferences("admob", 0).edit();
            }
        }
    }
}
