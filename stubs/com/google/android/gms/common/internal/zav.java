// Stand-in for a closed Google Play services internal (the resolve-account response: account binder and result): only the members this project calls.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.base.zac;

public final class zav extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zav> CREATOR = new Parcelable.Creator<zav>() {
        @Override
        public zav createFromParcel(Parcel source) {
            return new zav(source.readStrongBinder(), (ConnectionResult) zac.zaa(source, ConnectionResult.CREATOR));
        }

        @Override
        public zav[] newArray(int size) {
            return new zav[size];
        }
    };

    public final IBinder q;
    public final ConnectionResult r;

    public zav(IBinder accountAccessor, ConnectionResult result) {
        this.q = accountAccessor;
        this.r = result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(q);
        zac.zac(dest, r);
    }
}
