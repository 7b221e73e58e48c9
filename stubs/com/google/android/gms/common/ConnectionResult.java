// Stand-in for a closed Google Play services class (a connection's result code): only the members this project calls.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConnectionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new Parcelable.Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel source) {
            return new ConnectionResult(source.readInt());
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };

    public final int q;

    public ConnectionResult(int code) {
        this.q = code;
    }

    /**
     * Only the code is written to the parcel here, while Google Play services' ConnectionResult
     * also carries its resolution intent and message.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(q);
    }

    @Override
    public final String toString() {
        return "ConnectionResult{code=" + q + "}";
    }
}
