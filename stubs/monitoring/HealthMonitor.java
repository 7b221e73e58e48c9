// Stand-in for a closed Google Analytics for Firebase internal (its health monitor: preference keys and maximum age): only the members this project calls.
package monitoring;

import app.analytics.ConsentStatus;

public final class HealthMonitor {
    public ConsentStatus store;
    public String startKey;
    public String countKey;
    public String valueKey;
    public long maxAge;
}
