// Stand-in for the Mobile Ads SDK's offline buffering request: the three strings it carries over a binder call.
package com.google.android.gms.ads.internal.offline.buffering;

import android.os.Parcel;
import android.os.Parcelable;

public final class zza implements Parcelable {
    public static final Parcelable.Creator<zza> CREATOR = new Parcelable.Creator<zza>() {
        @Override
        public zza createFromParcel(Parcel in) {
            return new zza(in.readString(), in.readString(), in.readString());
        }

        @Override
        public zza[] newArray(int size) {
            return new zza[size];
        }
    };

    public final String uri;
    public final String gwsQueryId;
    public final String imageUrl;

    public zza(String uri, String gwsQueryId, String imageUrl) {
        this.uri = uri;
        this.gwsQueryId = gwsQueryId;
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uri);
        out.writeString(gwsQueryId);
        out.writeString(imageUrl);
    }
}
