// Stand-in for Glide's private executor thread settings: network-op prevention and the uncaught throwable strategy.
package executor;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

public final class ExecutorThreadConfig {
    public final boolean preventNetworkOperations;
    public final GlideExecutor.UncaughtThrowableStrategy throwableStrategy;

    public ExecutorThreadConfig(boolean preventNetworkOperations, GlideExecutor.UncaughtThrowableStrategy throwableStrategy) {
        this.preventNetworkOperations = preventNetworkOperations;
        this.throwableStrategy = throwableStrategy;
    }
}
