// Stand-in for a closed Google Mobile Ads SDK internal (the data of one ad request): only the members this project calls.
package adclient;

public final class AdRequestData {
}
