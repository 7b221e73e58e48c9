// Stand-in for the Mobile Ads SDK's ad request, as the query-info loader reads it: only the members this project calls.
package app.ads.request;

import adclient.AdRequestData;

public final class AdRequest {
    public final AdRequestData params = new AdRequestData();
}
