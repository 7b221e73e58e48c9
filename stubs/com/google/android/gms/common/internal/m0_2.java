// Stand-in for a closed Google Play services internal (the proxy of a remote account accessor): only the members this project calls.
package com.google.android.gms.common.internal;

import android.os.IBinder;

public final class m0_2 implements k_2 {
    public final IBinder remote;
    public final String descriptor;

    public m0_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
