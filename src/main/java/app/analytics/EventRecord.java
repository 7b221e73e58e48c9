/*
 * Immutable record of one event: action, source, name, timestamp and a payload object of any type.
 */
package app.analytics;

import com.google.android.gms.common.internal.z;

public final class EventRecord {
    public final String action;
    public final String name;
    public final Object payload;
    public final String source;
    public final long timestamp;

    public EventRecord(String action, String source, String name, long timestamp, Object payload) {
        // Only action and name go through z.e; source and payload are stored as given.
        z.e(action);
        z.e(name);
        this.action = action;
        this.source = source;
        this.name = name;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
