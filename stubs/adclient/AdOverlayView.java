// Stand-in for the Mobile Ads SDK's overlay view: only the members this project calls.
package adclient;

import android.widget.FrameLayout;

public final class AdOverlayView {
    public final FrameLayout container;

    public AdOverlayView(FrameLayout container) {
        this.container = container;
    }
}
