/*
 * Bundles the executor, storage, update manager, clock and listener a scheduler component uses.
 * Each is set once in the constructor and exposed as a final field.
 */
package app.scheduler;

import com.google.android.play.core.appupdate.g_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.logging.Logs;

import app.storage.Storage;

import app.time.Clock;

import app.events.Listener;

public final class ServiceComponents implements SchedulerComponent {
    /**
     * The logger is named after Logs rather than this class.
     */
    public static final Logger logger = Logger.getLogger(Logs.class.getName());
    public final Executor executor;
    public final Listener listener;
    public final Clock clock;
    public final Storage storage;
    public final g_2 updateManager;

    /**
     * Parameter order differs from field order: the clock comes fourth and the listener last.
     */
    public ServiceComponents(Executor executor, Storage storage, g_2 updateManager, Clock clock, Listener listener) {
        this.executor = executor;
        this.storage = storage;
        this.updateManager = updateManager;
        this.clock = clock;
        this.listener = listener;
    }
}
