// Stand-in for a closed Google Analytics for Firebase internal (a parcelable value the measurement service exchanges): only what this project uses.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzao extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzao> CREATOR = new Parcelable.Creator<zzao>() {
        @Override
        public zzao createFromParcel(Parcel source) {
            return new zzao();
        }

        @Override
        public zzao[] newArray(int size) {
            return new zzao[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
