// Stand-in for a closed Google Analytics for Firebase internal (the link to the measurement service): only the members this project calls.
package app.analytics;

import com.google.android.gms.measurement.internal.zzr;

public final class ConsentManager extends BaseComponent {
    public IMeasurementService service;
    public boolean initialized;
    public long lastSentMs;

    public ConsentManager(AppRuntime runtime) {
        super(runtime);
    }

    public final void initialize() {
        initialized = true;
    }

    public final zzr createAppInfo(boolean includeIdentifiers) {
        return new zzr(((AppRuntime) runtime).context.getPackageName());
    }

    public final void markSent() {
        lastSentMs = ((AppRuntime) runtime).clock.elapsedRealtime();
    }
}
