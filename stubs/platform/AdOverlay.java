// Stand-in for the Mobile Ads SDK's ad overlay: only the members this project calls.
package platform;

import android.app.Activity;

public final class AdOverlay {
    public final Activity activity;

    public AdOverlay(Activity activity) {
        this.activity = activity;
    }
}
