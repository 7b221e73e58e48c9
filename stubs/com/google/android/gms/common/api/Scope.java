// Stand-in for a closed Google Play services class (an OAuth scope): only what this project uses.
package com.google.android.gms.common.api;

public final class Scope {
    public final int versionCode;
    public final String scopeUri;

    /**
     * Accepts a null or empty scopeUri, which Play services' Scope rejects.
     */
    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
