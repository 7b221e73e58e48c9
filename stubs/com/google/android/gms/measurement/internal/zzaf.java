// Stand-in for a closed Google Analytics for Firebase internal (a parcelable value the measurement service exchanges): only what this project uses.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzaf extends AbstractSafeParcelable {
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
