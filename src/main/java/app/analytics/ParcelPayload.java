/*
 * Immutable holder for a safe-parcelable object with a string tag and a long time, assigned as
 * given.
 */
package app.analytics;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelPayload {
    public final AbstractSafeParcelable parcel;
    public final String tag;
    public final long time;

    public ParcelPayload(AbstractSafeParcelable parcel, String tag, long time) {
        this.parcel = parcel;
        this.tag = tag;
        this.time = time;
    }
}
