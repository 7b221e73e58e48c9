// Stand-in for a closed Google Analytics for Firebase internal (a delayed job of the analytics front end, picked by kind): only the members this project calls.
package measurement;

import android.os.Handler;
import android.os.Looper;

import app.analytics.AppRuntime;

public final class DeferredTask implements Runnable {
    public final AnalyticsApi analytics;
    public final AppRuntime runtime;
    public final int kind;
    public int runs;

    public DeferredTask(AnalyticsApi analytics, AppRuntime runtime, int kind) {
        this.analytics = analytics;
        this.runtime = runtime;
        this.kind = kind;
    }

    public final void schedule(long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> runtime.scheduler.post(this), delayMs);
    }

    @Override
    public void run() {
        runs++;
        runtime.logger.debug.log("Deferred task ran, kind", kind);
    }
}
