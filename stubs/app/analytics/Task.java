// Stand-in for a closed Google Analytics for Firebase internal (a task queued on the scheduler's worker): only the members this project calls.
package app.analytics;

import java.util.concurrent.FutureTask;

public class Task extends FutureTask {
    public final boolean keepPriority;

    public Task(Runnable runnable, boolean keepPriority) {
        super(runnable, null);
        this.keepPriority = keepPriority;
    }
}
