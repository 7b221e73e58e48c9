// Stand-in for a closed Google Analytics for Firebase internal (its logger): only the members this project calls.
package app.analytics;

import android.util.Log;

import measurement.LogChannel;

public final class AppLogger {
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel notice = new LogChannel(Log.WARN);
    public final LogChannel criticalError = new LogChannel(Log.ASSERT);
    public final LogChannel serviceWarning = new LogChannel(Log.WARN);
    public final LogChannel internalWarning = new LogChannel(Log.WARN);
    public final LogChannel serviceError = new LogChannel(Log.ERROR);
    public final LogChannel internalError = new LogChannel(Log.ERROR);

    /** Marks a value as safe to log; it is logged as it is. */
    public static Object safe(String value) {
        return value;
    }
}
