// Stand-in for a closed Google Analytics for Firebase internal (the session component): only the members this project calls.
package app.analytics;

public final class SessionTask extends BaseComponent implements ResponseHolder {
    public Runnable pendingTask;

    public SessionTask(AppRuntime runtime) {
        super(runtime);
    }
}
