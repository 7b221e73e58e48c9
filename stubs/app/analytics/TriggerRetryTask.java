// Stand-in for a closed Google Analytics for Firebase internal (a delayed retry of trigger registration): only the members this project calls.
package app.analytics;

import android.os.Handler;
import android.os.Looper;

public final class TriggerRetryTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final EventLogger eventLogger;
    public final AppRuntime runtime;
    public final int kind;

    public TriggerRetryTask(EventLogger eventLogger, AppRuntime runtime, int kind) {
        this.eventLogger = eventLogger;
        this.runtime = runtime;
        this.kind = kind;
    }

    /** Runs once after the delay; scheduling again replaces a pending run. */
    public final void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public final void run() {
        eventLogger.registerNext();
    }
}
