// Stand-in for a closed Google Analytics for Firebase internal (a job that runs on the worker after a delay): only the members this project calls.
package app.analytics;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseTask implements Runnable {
    public final AppComponents deps;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable post = () -> BaseTask.this.deps.getScheduler().post(BaseTask.this);
    public volatile long scheduledAt;

    public BaseTask(AppComponents deps) {
        this.deps = deps;
    }

    /** Runs the task on the worker after the delay, replacing any pending run. */
    public final void schedule(long delayMs) {
        cancel();
        if (delayMs >= 0) {
            scheduledAt = System.currentTimeMillis();
            handler.postDelayed(post, delayMs);
        }
    }

    public final void cancel() {
        scheduledAt = 0L;
        handler.removeCallbacks(post);
    }
}
