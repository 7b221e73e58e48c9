// Stand-in for a closed Google Mobile Ads SDK internal (turns request data into its wire form): only the members this project calls.
package adclient;

import android.content.Context;
import android.os.Bundle;

public final class AdRequestMapper {
    private AdRequestMapper() {
    }

    public static Bundle toParcel(Context context, AdRequestData request) {
        Bundle parcel = new Bundle();
        parcel.putString("pn", context.getPackageName());
        return parcel;
    }
}
