// Stand-in for a closed Google Play services internal (platform version checks): only the member this project calls.
package compat;

import android.os.Build;

public final class SdkChecks {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
