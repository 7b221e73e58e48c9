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

    public final java.util.List pending = new java.util.ArrayList();

    public final void checkOnWorkerThread() {
        assertWorkerThread();
    }

    public final boolean isServiceAvailable() {
        return service != null;
    }

    public final boolean supportsDmaConsent() {
        return service != null;
    }

    /** Runs the task when the service is bound; else keeps it until reconnect. */
    public final void runOnService(Runnable task) {
        if (service != null) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public final void disconnect() {
        service = null;
    }

    public final void reconnect() {
        if (service != null) {
            for (Object task : pending) {
                ((Runnable) task).run();
            }
            pending.clear();
        }
    }

    /** Without a bound service the reference is left as it is. */
    public final void fetchAppInstanceId(java.util.concurrent.atomic.AtomicReference reference) {
        if (service == null) {
            ((AppRuntime) runtime).logger.warn.log("Failed to get app instance id: no service");
        }
    }

    public final void sendDefaultConsent(android.os.Bundle consent) {
        runOnService(new ConsentSettingsTask(this, 2));
    }

    public final void markSent() {
        lastSentMs = ((AppRuntime) runtime).clock.elapsedRealtime();
    }
}
