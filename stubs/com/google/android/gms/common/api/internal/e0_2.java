// Stand-in for a closed Google Play services internal (the state of one connected API, which records a connection failure): only the members this project calls.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class e0_2 {
    public ConnectionResult failure;
    public Exception failureCause;

    public final void m(ConnectionResult result, Exception cause) {
        failure = result;
        failureCause = cause;
    }
}
