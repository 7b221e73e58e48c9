// Stand-in for a closed Google Play services class (a call's status code): only the members this project calls.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Status extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int q;

    public Status(int code) {
        this.q = code;
    }

    /**
     * Only the code is parcelled; the real Status also carries message and resolution.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(q);
    }

    @Override
    public final String toString() {
        return "Status{code=" + q + "}";
    }
}
