/*
 * Base for components that count themselves on the runtime when built and must be initialized
 * exactly once before use.
 */
package app.analytics;

public abstract class ManagedComponent extends BaseComponent {
    public boolean initialized;

    public ManagedComponent(AppRuntime runtime) {
        super(runtime);
        ++runtime.componentCount;
    }

    public abstract boolean isDeferred();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * A deferred component stays uninitialized here, so checkInitialized() still throws and
     * initialize() may be called again.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!isDeferred()) {
            ((AppRuntime) runtime).initializedCount.incrementAndGet();
            initialized = true;
        }
    }
}
