/*
 * Receives a banner load's outcome: the loader, or an error string.
 */
package app.ads;

public abstract class AdLoadCallback {
    public abstract void onSuccess(BannerAdLoader bannerAdLoader);

    public abstract void onFailure(String error);
}
