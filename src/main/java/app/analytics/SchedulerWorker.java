/*
 * Worker thread that takes a permit from a TaskScheduler, then runs queued Tasks until the queue
 * stays empty through a wait of up to 30 seconds. When it stops, shutdown returns the permit,
 * wakes threads waiting on the scheduler monitor and clears whichever slot, worker or
 * networkWorker, holds this thread.
 */
package app.analytics;

import android.os.Process;
import com.google.android.gms.common.internal.z;
import java.util.concurrent.BlockingQueue;

public final class SchedulerWorker extends Thread {
    public final Object lock;
    public final BlockingQueue queue;
    /**
     * Makes shutdown act at most once, although run can call it twice.
     */
    public boolean stopped;
    public final TaskScheduler scheduler;

    public SchedulerWorker(TaskScheduler scheduler, String name, BlockingQueue queue) {
        this.stopped = false;
        this.scheduler = scheduler;
        z.h(queue);
        this.lock = new Object();
        this.queue = queue;
        setName(name);
    }

    /**
     * Wakes the idle wait in run before its 30-second timeout.
     */
    public final void notifyWaiters() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    public final void shutdown() {
        synchronized (this.scheduler.monitor) {
            if (!this.stopped) {
                this.scheduler.permits.release();
                this.scheduler.monitor.notifyAll();
                if (this == this.scheduler.worker) {
                    this.scheduler.worker = null;
                } else if (this == this.scheduler.networkWorker) {
                    this.scheduler.networkWorker = null;
                } else {
                    AppLogger logger = ((AppRuntime) this.scheduler.runtime).logger;
                    AppRuntime.requireInitialized(logger);
                    logger.warn.log("Current scheduler thread is neither worker nor network");
                }
                this.stopped = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // An interrupt while waiting for a permit is logged and the acquire is retried, so run
        // proceeds only while holding a permit.
        while (!acquired) {
            try {
                this.scheduler.permits.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                AppLogger logger = ((AppRuntime) this.scheduler.runtime).logger;
                AppRuntime.requireInitialized(logger);
                logger.error.log(String.valueOf(this.getName()).concat(" was interrupted"), e);
            }
        }
        try {
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                Task task = (Task) this.queue.poll();
                if (task != null) {
                    // Tasks with keepPriority run at the thread's starting priority; all others
                    // run at background priority.
                    Process.setThreadPriority(task.keepPriority ? threadPriority : Process.THREAD_PRIORITY_BACKGROUND);
                    task.run();
                    continue;
                }
                synchronized (this.lock) {
                    // The peek happens under the lock that notifyWaiters takes, so a task added
                    // and signalled after the poll is either seen here or wakes the wait.
                    if (this.queue.peek() == null) {
                        // Idle for up to 30 seconds waiting for new work
                        try {
                            this.lock.wait(30000L);
                        } catch (InterruptedException e) {
                            AppLogger logger = ((AppRuntime) this.scheduler.runtime).logger;
                            AppRuntime.requireInitialized(logger);
                            logger.error.log(String.valueOf(this.getName()).concat(" was interrupted"), e);
                        }
                    }
                }
                synchronized (this.scheduler.monitor) {
                    // A timed-out or interrupted wait ends here; a non-empty queue sends the loop
                    // back to polling.
                    if (this.queue.peek() == null) {
                        this.shutdown();
                        return;
                    }
                }
            }
        } finally {
            // Also runs if a task throws; after an idle exit, the stopped flag makes this call do
            // nothing.
            this.shutdown();
        }
    }
}
