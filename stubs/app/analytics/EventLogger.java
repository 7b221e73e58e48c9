// Stand-in for a closed Google Analytics for Firebase internal (its event logger, here the trigger URI queue): only the members this project uses.
package app.analytics;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.ArrayDeque;
import java.util.Queue;

public final class EventLogger extends BaseComponent {
    private final Queue<zzoh> pendingTriggers = new ArrayDeque<>();
    public boolean registering;
    public boolean backgroundRestricted;
    public int retryDelay = 1;
    public TriggerRetryTask retryTask;

    public EventLogger(AppRuntime runtime) {
        super(runtime);
    }

    public final java.util.List<android.os.Bundle> loggedEvents = new java.util.ArrayList<>();

    public final synchronized void logEvent(String origin, String name, android.os.Bundle params) {
        android.os.Bundle event = new android.os.Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        loggedEvents.add(event);
        ((AppRuntime) runtime).logger.debug.log("Logging event", origin, name);
    }

    /** An event that happened at timeMs; its record keeps the time under "_t". */
    public final void logEvent(String origin, String name, android.os.Bundle params, long timeMs) {
        android.os.Bundle timed = new android.os.Bundle(params);
        timed.putLong("_t", timeMs);
        logEvent(origin, name, timed);
    }

    /** The checks the two flags ask for are not made by this stand-in: the event is logged. */
    public final void dispatchEvent(String origin, String name, android.os.Bundle params, boolean checkName, boolean checkParams, long timeMs) {
        logEvent(origin, name, params == null ? new android.os.Bundle() : params, timeMs);
    }

    /** User properties by name, as last set. */
    public final java.util.Map<String, Object> userProperties = new java.util.HashMap<>();

    public final synchronized void setProperty(long timeMs, Object value, String origin, String name) {
        userProperties.put(name, value);
        ((AppRuntime) runtime).logger.debug.log("Setting user property", origin, name, value);
    }

    public final Queue<zzoh> pendingTriggers() {
        return pendingTriggers;
    }

    /** Registering a trigger needs the platform's ad-services measurement API, which this stand-in does not reach: pending triggers stay queued. */
    public final void registerNext() {
    }
}
