// Stand-in for a closed Google Analytics for Firebase internal (a parcelable value the measurement service exchanges): only what this project uses.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzpl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzpl> CREATOR = new Parcelable.Creator<zzpl>() {
        @Override
        public zzpl createFromParcel(Parcel source) {
            return new zzpl();
        }

        @Override
        public zzpl[] newArray(int size) {
            return new zzpl[size];
        }
    };

    /** The property value, null when cleared. */
    public Object value;

    public final Object b() {
        return value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
