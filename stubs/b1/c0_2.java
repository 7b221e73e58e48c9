// Stand-in for the Mobile Ads SDK's context check during initialisation: only the members this project calls.
package b1;

import android.content.Context;

public final class c0_2 {
    private c0_2() {
    }

    public static void a(Context context) {
        if (context == null) {
            throw new NullPointerException("Context can not be null");
        }
    }
}
