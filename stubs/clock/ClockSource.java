// Stand-in for a closed data-transport SDK internal (its clocks: kind 5 wall time, kind 4 time since boot): only what this project uses.
package clock;

import android.os.SystemClock;

import app.time.Clock;

public final class ClockSource implements Clock {
    public final int kind;

    public ClockSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final long getTime() {
        return kind == 5 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
