// Stand-in for a closed Google Analytics for Firebase internal (the worker-thread scheduler): only the members this project calls.
package app.analytics;

import java.util.concurrent.Semaphore;

public final class TaskScheduler extends BaseComponent {
    public final Object monitor = new Object();
    public final Semaphore permits = new Semaphore(2);
    public SchedulerWorker worker;
    public SchedulerWorker networkWorker;

    public TaskScheduler(AppRuntime runtime) {
        super(runtime);
    }

    /** Queues the runnable on the worker thread, starting the worker when there is none. */
    public final void post(Runnable runnable) {
        synchronized (monitor) {
            if (worker == null) {
                worker = new SchedulerWorker(this, "Measurement Worker", new java.util.concurrent.LinkedBlockingQueue());
                worker.start();
            }
            worker.queue.add(new Task(runnable, false));
            worker.notifyWaiters();
        }
    }

    public final void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
