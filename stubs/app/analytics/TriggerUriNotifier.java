// Stand-in for a closed Google Analytics for Firebase internal (the queue of packages to notify of new trigger URIs): only the members this project calls.
package app.analytics;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;

public final class TriggerUriNotifier {
    public final AppMeasurementSettings runtime;
    public final AppRuntime components;
    public final Deque triggerQueue = new ArrayDeque();
    public long lastTriggerTime;
    public BaseTask nextTask;

    public TriggerUriNotifier(AppMeasurementSettings runtime, AppRuntime components) {
        this.runtime = runtime;
        this.components = components;
    }

    public final TaskScheduler getScheduler() {
        return components.scheduler;
    }

    public final Object getClock() {
        return components.clock;
    }

    public final AppLogger getLogger() {
        return components.logger;
    }

    public static void deliverIntent(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    /** Schedules the next delivery while packages are queued. */
    public final void scheduleNext() {
        if (nextTask != null && !triggerQueue.isEmpty()) {
            nextTask.schedule(0L);
        }
    }
}
