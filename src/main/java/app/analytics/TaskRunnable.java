/*
 * One Runnable type for three delayed jobs, chosen by taskType, with target holding the object the
 * job acts on. target must be of the matching class or run() fails with ClassCastException. Type 0
 * flushes engagement for an EngagementTimer, type 1 starts an upload, and any other type delivers
 * one queued trigger notification.
 */
package app.analytics;

import android.content.Intent;
import android.os.SystemClock;

import m2.DefaultClock;

public final class TaskRunnable extends BaseTask {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object target, AppComponents deps, int taskType) {
        super(deps);
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // The service update runs even when sendEngagement declines a send shorter than 1000
            // ms; the two elapsedRealtime reads may differ slightly.
            case 0: {
                EngagementTimer timer = (EngagementTimer) target;
                ScreenTracker owner = timer.owner;
                owner.assertWorkerThread();
                AppRuntime runtime = (AppRuntime) owner.runtime;
                runtime.clock.getClass();
                timer.sendEngagement(SystemClock.elapsedRealtime(), false, false);
                ServiceTask service = runtime.serviceTask;
                AppRuntime.requireInitialized(service);
                runtime.clock.getClass();
                service.update(SystemClock.elapsedRealtime());
                return;
            }
            case 1: {
                UploadTask task = (UploadTask) target;
                task.verifyThread();
                AppLogger logger = ((AppRuntime) task.runtime).logger;
                AppRuntime.requireInitialized(logger);
                logger.debug.log("Starting upload from DelayedRunnable");
                task.uploader.upload();
                return;
            }
            // Handles one queued package per run, and scheduleNext() is called even when the queue
            // is empty. The intent carries the TRIGGERS_AVAILABLE action and is limited to that
            // package.
            default: {
                TriggerUriNotifier preconditions = (TriggerUriNotifier) target;
                preconditions.getScheduler().checkOnWorkerThread();
                String packageName = (String) preconditions.triggerQueue.pollFirst();
                if (packageName != null) {
                    ((DefaultClock) preconditions.getClock()).getClass();
                    preconditions.lastTriggerTime = SystemClock.elapsedRealtime();
                    preconditions.getLogger().debug.log("Sending trigger URI notification to app", packageName);
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(packageName);
                    TriggerUriNotifier.deliverIntent(preconditions.runtime.appContext, intent);
                }
                preconditions.scheduleNext();
                return;
            }
        }
    }
}
