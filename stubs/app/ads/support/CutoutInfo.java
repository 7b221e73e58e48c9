// Stand-in for the Mobile Ads SDK's stored display-cutout rects: only the members this project calls.
package app.ads.support;

public interface CutoutInfo extends CutoutHolder {
    String getCutoutRects();

    void setCutoutRects(String rects);
}
