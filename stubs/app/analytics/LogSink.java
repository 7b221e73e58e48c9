// Stand-in for a closed Google Analytics for Firebase internal (a receiver of log lines by level): only the members this project calls.
package app.analytics;

import java.util.List;

public interface LogSink {
    /** fromService and fromApp pick the warning or error channel within a level. */
    void log(int level, String message, List args, boolean fromService, boolean fromApp);
}
