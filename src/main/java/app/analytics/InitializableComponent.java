/*
 * Base for runtime components that run a one-time initialization step and keep counts on the
 * shared AppRuntime.
 */
package app.analytics;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    /**
     * Each construction bumps the runtime's component count, so that count covers components
     * created, not initialized.
     */
    public InitializableComponent(AppRuntime appRuntime) {
        super(appRuntime);
        ((AppRuntime) this.runtime).componentCount++;
    }

    public abstract boolean doInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A false result from doInitialize marks this component initialized and bumps the
        // runtime's initialized count. A true result leaves it uninitialized, so initialize can be
        // called again.
        if (!doInitialize()) {
            ((AppRuntime) this.runtime).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
