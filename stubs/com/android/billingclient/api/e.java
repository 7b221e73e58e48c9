// Stand-in for a closed Google Analytics for Firebase internal (a string kept in its preferences: g() reads, h() writes): only the members this project calls.
package com.android.billingclient.api;

import android.content.SharedPreferences;

import app.analytics.ConsentStatus;

public final class e {
    public final ConsentStatus store;
    public final String key;

    public e(ConsentStatus store, String key) {
        this.store = store;
        this.key = key;
    }

    public final String g() {
        return store.prefs().getString(key, null);
    }

    public final void h(String value) {
        SharedPreferences.Editor editor = store.prefs().edit();
        editor.putString(key, value);
        editor.apply();
    }
}
