// Stand-in for a closed Google Analytics for Firebase internal (a parcelable value the measurement service exchanges): only what this project uses.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzah extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzah> CREATOR = new Parcelable.Creator<zzah>() {
        @Override
        public zzah createFromParcel(Parcel source) {
            return new zzah();
        }

        @Override
        public zzah[] newArray(int size) {
            return new zzah[size];
        }
    };

    /** App id and the user property. */
    public String p;
    public zzpl r;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
