/*
 * Immutable holder that pairs a first and last time with an enabled flag and a zzhs value, all
 * assigned unchecked.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzhs;

public final class FlagsRecord {
    public final zzhs data;
    public final boolean enabled;
    public final long firstTime;
    public final long lastTime;

    public FlagsRecord(long firstTime, long lastTime, boolean enabled, zzhs data) {
        this.firstTime = firstTime;
        this.lastTime = lastTime;
        this.enabled = enabled;
        this.data = data;
    }
}
