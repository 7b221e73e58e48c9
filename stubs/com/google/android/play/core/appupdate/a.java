// Stand-in for the closed Play Core app update info: a availability, b the update flow's PendingIntent, c set once the flow was started.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public class a {
    public final int a;
    public final PendingIntent b;
    public boolean c;

    // availability: 1 no update, 2 update available, 3 an update the developer started is in progress.
    public a(int availability, PendingIntent updateIntent) {
        this.a = availability;
        this.b = updateIntent;
    }
}
