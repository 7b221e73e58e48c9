// Stand-in for a closed Google Analytics for Firebase internal (a long kept in its preferences): only the members this project calls.
package app.analytics;

import android.content.SharedPreferences;

public final class SessionState {
    public final ConsentStatus store;
    public final String key;
    public final long defaultValue;

    public SessionState(ConsentStatus store, String key, long defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        return store.prefs().getLong(key, defaultValue);
    }

    public final void set(long value) {
        SharedPreferences.Editor editor = store.prefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
