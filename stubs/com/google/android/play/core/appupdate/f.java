// Stand-in for the closed Play Core app update manager: no update is available unless a test says otherwise.
package com.google.android.play.core.appupdate;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class f implements b_2 {
    // The update a test offers (availability and PendingIntent); null means no update available.
    public static volatile a testUpdate;

    f() {
    }

    // Each call answers a fresh info, so its "flow started" flag starts unset.
    public Task<a> a() {
        TaskCompletionSource<a> source = new TaskCompletionSource<>();
        a offered = testUpdate;
        a info = offered == null ? new a(1, null) : new a(offered.a, offered.b);
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(info));
        return source.getTask();
    }
}
