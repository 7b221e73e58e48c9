// Stand-in for a closed Google Analytics for Firebase internal (base of the components a runtime owns): only the members this project calls.
package app.analytics;

public abstract class BaseComponent {
    public final Object runtime;

    public BaseComponent(AppRuntime runtime) {
        this.runtime = runtime;
    }

    /** Components without an initialization step are ready once created. */
    public void checkInitialized() {
    }

    public final void assertWorkerThread() {
        ((AppRuntime) runtime).scheduler.checkOnWorkerThread();
    }
}
