// Stand-in for a closed Google Analytics for Firebase internal (one log level of its logger): only the members this project calls.
package measurement;

import android.util.Log;

public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public final void log(String message) {
        write(message);
    }

    public final void log(String message, Object arg) {
        write(message + ": " + arg);
    }

    public final void log(String message, Object arg1, Object arg2) {
        write(message + ": " + arg1 + ", " + arg2);
    }

    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        write(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }

    private void write(String text) {
        if (Log.isLoggable("FA", priority)) {
            Log.println(priority, "FA", text);
        }
    }
}
