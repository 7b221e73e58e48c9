// Stand-in for a closed Google Play services internal (base of its binder proxies): only the members this project calls.
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;

public class zaa implements IInterface {
    private final IBinder remote;
    public final String descriptor;

    public zaa(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
