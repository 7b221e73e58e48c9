// Stand-in for a closed Google Analytics for Firebase internal (the measurement start-up flags, in its flag registry): only the members this project calls.
package measurement;

import app.analytics.FeatureFlags;

public final class MeasurementFlags {
    public static final FeatureFlags.Flag HEALTH_MONITOR_MAX_AGE = new FeatureFlags.Flag(86400000L);
    public static final FeatureFlags.Flag TRIGGER_URIS = new FeatureFlags.Flag(Boolean.FALSE);
    public static final FeatureFlags.Flag UPLOAD_DELAY = new FeatureFlags.Flag(5000L);
    public static final FeatureFlags.Flag TRIGGER_FETCH_DELAY_SECONDS = new FeatureFlags.Flag(300);
}
