// Stand-in for a closed Google Analytics for Firebase internal (the receiver of trigger and batch broadcasts): only the members this project calls.
package com.google.android.gms.measurement.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.AppRuntime;

public final class zzw extends BroadcastReceiver {
    public final AppRuntime runtime;

    public zzw(AppRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        runtime.logger.debug.log("App receiver called", intent == null ? null : intent.getAction());
    }
}
