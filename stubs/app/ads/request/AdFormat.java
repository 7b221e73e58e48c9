// Stand-in for the Mobile Ads SDK's ad format: only the constants this project uses.
package app.ads.request;

public enum AdFormat {
    BANNER
}
