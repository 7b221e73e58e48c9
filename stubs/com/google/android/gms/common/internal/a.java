// Stand-in for a closed Google Play services internal (the account accessor binder stub): only the members this project calls.
package com.google.android.gms.common.internal;

public abstract class a {
    /** Binder calls this stub answers. */
    public static int p = 1;
}
