// Stand-in for a closed Google Analytics for Firebase internal (the session-activity tracker): only the members this project calls.
package app.analytics;

public final class ServiceTask extends BaseComponent implements ResponseHolder {
    public long lastActivityMs;

    public ServiceTask(AppRuntime runtime) {
        super(runtime);
    }

    public final void process(long elapsedRealtimeMs) {
        update(elapsedRealtimeMs);
    }

    public final void update(long elapsedRealtimeMs) {
        lastActivityMs = elapsedRealtimeMs;
    }
}
