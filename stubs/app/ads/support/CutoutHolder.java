// Stand-in for the Mobile Ads SDK's shared settings, as the services singleton hands them out: no members called.
package app.ads.support;

public interface CutoutHolder {
}
