/*
 * Measures screen engagement time and logs it as an "_e" event whose "_et" parameter holds the
 * milliseconds. startTimeMs marks the start of the current exposure and lastEventTimeMs the last
 * logged event, both on SystemClock.elapsedRealtime(). Each successful send reschedules
 * dispatchTask, a type-0 TaskRunnable that calls sendEngagement again when it fires.
 */
package app.analytics;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTimer {
    public final ScreenTracker owner;
    public long startTimeMs;
    public final TaskRunnable dispatchTask;
    public long lastEventTimeMs;

    public EngagementTimer(ScreenTracker screenTracker) {
        this.owner = screenTracker;
        AppRuntime runtime = (AppRuntime) screenTracker.runtime;
        dispatchTask = new TaskRunnable(this, runtime, 0);
        runtime.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        lastEventTimeMs = now;
        startTimeMs = now;
    }

    /**
     * Must run on the worker thread after the owner is initialized. It returns false without
     * touching either timestamp when unforced and under 1000 ms. Example: start 5000, last 3000,
     * now 7500 gives elapsed 2500, so duration 4500 is logged and both marks become 7500. With
     * skipLastEvent the duration is 2500, nothing is logged and lastEventTimeMs stays 3000.
     */
    public final boolean sendEngagement(long nowMs, boolean force, boolean skipLastEvent) {
        ScreenTracker owner = this.owner;
        owner.assertWorkerThread();
        owner.checkInitialized();
        AppRuntime runtime = (AppRuntime) owner.runtime;
        if (runtime.isEnabled()) {
            AppConfig config = runtime.config;
            AppRuntime.requireInitialized(config);
            SessionState state = config.sessionState;
            runtime.clock.getClass();
            state.set(System.currentTimeMillis());
        }
        long elapsedMs = nowMs - startTimeMs;
        if (!force && elapsedMs < 1000) {
            AppRuntime.requireInitialized(runtime.logger);
            runtime.logger.debug.log("Screen exposed for less than 1000 ms. Event not sent. time", elapsedMs);
            return false;
        }
        long engagementDuration = skipLastEvent ? elapsedMs : nowMs - lastEventTimeMs;
        if (!skipLastEvent) {
            lastEventTimeMs = nowMs;
        }
        AppRuntime.requireInitialized(runtime.logger);
        runtime.logger.debug.log("Recording user engagement, ms", engagementDuration);
        Bundle params = new Bundle();
        params.putLong("_et", engagementDuration);
        boolean isEnabled = !runtime.settings.isFlagged();
        SessionTask sessionTask = runtime.sessionTask;
        AppRuntime.requireInitialized(sessionTask);
        EventUtils.applyParams(sessionTask.buildParams(isEnabled), params, true);
        if (!skipLastEvent) {
            EventLogger eventLogger = runtime.eventLogger;
            AppRuntime.requireInitialized(eventLogger);
            eventLogger.logEvent("auto", "_e", params);
        }
        startTimeMs = nowMs;
        TaskRunnable task = dispatchTask;
        task.cancel();
        task.schedule((Long) FeatureFlags.engagementDelay.get(null));
        return true;
    }
}
