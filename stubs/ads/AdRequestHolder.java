// Stand-in for the Mobile Ads SDK's ad request: only the members this project calls.
package ads;

import adclient.AdRequestData;

public class AdRequestHolder {
    public final AdRequestData request = new AdRequestData();
}
