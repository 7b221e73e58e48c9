// Stand-in for a closed Google Analytics for Firebase internal (its flag registry): only the members this project calls.
package app.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeatureFlags {
    public static final List allFlags = Collections.synchronizedList(new ArrayList());
    public static final Flag CLASSIFY_TRIGGER_ERRORS = new Flag(Boolean.TRUE);
    public static final Flag MAX_TRIGGER_RETRY_DELAY = new Flag(64);
    public static final Flag engagementDelay = new Flag(3600000L);

    /** One flag: its value is the override when given, else its default. */
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
            allFlags.add(this);
        }

        public final Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
