// Stand-in for a closed data-transport SDK internal (its logging helpers, under the scrambled name the code uses): only the members this project calls.
package com.bumptech.glide;

import android.util.Log;

public final class e {
    /** The log tag for a component. */
    public static String o(String component) {
        return component;
    }

    /** Logs a formatted debug message. */
    public static void f(String component, String format, Object arg) {
        String tag = o(component);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    /** Logs an error with its cause. */
    public static void g(String component, String message, Throwable cause) {
        String tag = o(component);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, cause);
        }
    }
}
