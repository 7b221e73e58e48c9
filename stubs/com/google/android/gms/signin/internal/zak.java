// Stand-in for a closed Google Play services sign-in internal (the sign-in response: result and resolve-account response): only the members this project calls.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.base.zac;

public final class zak extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zak> CREATOR = new Parcelable.Creator<zak>() {
        @Override
        public zak createFromParcel(Parcel source) {
            return new zak((ConnectionResult) zac.zaa(source, ConnectionResult.CREATOR), (zav) zac.zaa(source, zav.CREATOR));
        }

        @Override
        public zak[] newArray(int size) {
            return new zak[size];
        }
    };

    public final ConnectionResult q;
    public final zav r;

    public zak(ConnectionResult result, zav resolveResponse) {
        this.q = result;
        this.r = resolveResponse;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        zac.zac(dest, q);
        zac.zac(dest, r);
    }
}
