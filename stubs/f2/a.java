// Stand-in for a closed Google Play services internal (the telemetry service binder): no service behind it, the data is dropped.
package f2;

import android.os.Parcel;

public class a {
    // The data parcel of a call.
    public Parcel zaa() {
        return Parcel.obtain();
    }

    // Sends the call with the given code; with no service bound, the parcel is only released.
    public void zad(int code, Parcel data) {
        data.recycle();
    }
}
