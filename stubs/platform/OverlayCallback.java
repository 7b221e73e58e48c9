// Stand-in for the Mobile Ads SDK's overlay callback: only the members this project calls.
package platform;

public final class OverlayCallback {
    public final Object overlay;

    public OverlayCallback(Object overlay) {
        this.overlay = overlay;
    }
}
