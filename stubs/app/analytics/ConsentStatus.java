// Stand-in for a closed Google Analytics for Firebase internal (its stored preferences): only the members this project calls.
package app.analytics;

public final class ConsentStatus extends BaseComponent {
    public boolean initialized;
    public boolean hasBeenOpened;
    public android.content.SharedPreferences preferences;
    public monitoring.HealthMonitor healthMonitor;
    public final com.android.billingclient.api.e appInstanceIdStore = new com.android.billingclient.api.e(this, "app_instance_id");
    public final com.android.billingclient.api.e rolloutState = new com.android.billingclient.api.e(this, "rollout_state");
    public final com.android.billingclient.api.e consentDiagnostics = new com.android.billingclient.api.e(this, "consent_diagnostics");
    public final java.util.concurrent.atomic.AtomicReference<android.os.Bundle> defaultConsentBundle = new java.util.concurrent.atomic.AtomicReference<>();
    public final SessionState firstOpenTime = new SessionState(this, "first_open_time", 0L);
    public final SessionState sessionId = new SessionState(this, "session_id", 0L);
    public final SessionState lastActiveTime = new SessionState(this, "last_active_time", 0L);
    public final java.util.concurrent.atomic.AtomicBoolean startupFlag = new java.util.concurrent.atomic.AtomicBoolean();
    /** A new session was detected and is not started yet. */
    public final java.util.concurrent.atomic.AtomicBoolean sessionPending = new java.util.concurrent.atomic.AtomicBoolean();
    public final com.android.billingclient.api.e referrer = new com.android.billingclient.api.e(this, "referrer");

    public ConsentStatus(AppRuntime runtime) {
        super(runtime);
    }

    public final void checkOnWorkerThread() {
        assertWorkerThread();
    }

    public final android.content.SharedPreferences prefs() {
        if (preferences == null) {
            preferences = ((AppRuntime) runtime).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        }
        return preferences;
    }

    public final android.content.SharedPreferences getTcfPreferences() {
        android.content.Context context = ((AppRuntime) runtime).context;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    /** The stored storage consent ("consent_settings" as TYPE=VALUE pairs, "consent_source"). */
    public final measurement.ConsentSettings getConsentSettings() {
        java.util.EnumMap map = new java.util.EnumMap(ConsentType.class);
        String stored = prefs().getString("consent_settings", "");
        for (String pair : stored.split(";")) {
            String[] parts = pair.split("=");
            if (parts.length == 2) {
                map.put(ConsentType.valueOf(parts[0]), measurement.ConsentValue.valueOf(parts[1]));
            }
        }
        return new measurement.ConsentSettings(map, prefs().getInt("consent_source", 100));
    }

    /** A session ends after 30 minutes without activity. */
    public final boolean isSessionExpired(long nowMs) {
        return nowMs - lastActiveTime.get() > 1800000L;
    }

    public final void setDeferredCollection(boolean deferred) {
        prefs().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
