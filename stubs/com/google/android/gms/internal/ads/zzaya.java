// Stand-in for a closed Google Mobile Ads SDK internal (base of its binder stubs): checks the interface token and hands the call to zzdi.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class zzaya extends Binder implements IInterface {
    public zzaya(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code > 16777215) {
            return false;
        }
        data.enforceInterface(getInterfaceDescriptor());
        return zzdi(code, data, reply, flags);
    }

    public abstract boolean zzdi(int code, Parcel data, Parcel reply, int flags);
}
