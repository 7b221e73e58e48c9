/*
 * Holds an Android Context in a final field that the constructor sets once.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context, ArrayList parameters) {
        this.context = context;
    }
}
