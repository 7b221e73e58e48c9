// Stand-in for a closed Google Mobile Ads SDK internal (the query info a BannerAdLoader carries): keeps its ad format.
package app.config;

public final class AdConfig {
    public final String format;

    public AdConfig(String format) {
        this.format = format;
    }
}
