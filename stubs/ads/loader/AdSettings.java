// Stand-in for a closed Google Mobile Ads SDK internal (a dependency handed on by the ad loader providers): no members called.
package ads.loader;

public class AdSettings {
}
