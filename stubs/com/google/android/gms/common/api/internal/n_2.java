// Stand-in for a closed Google Play services internal (a holder of one listener, cleared when the listener goes): only the members this project calls.
package com.google.android.gms.common.api.internal;

public final class n_2 {
    public volatile Object b;

    public n_2(Object listener) {
        this.b = listener;
    }
}
