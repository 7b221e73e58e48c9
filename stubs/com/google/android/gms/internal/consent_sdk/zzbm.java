// Stand-in for the closed User Messaging Platform's form-loaded step: the stand-in form has nothing to show, so it closes at once with no error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.util.Log;

public final class zzbm {
    private final Activity activity;
    private final c3.b_2 onDismissed;

    public zzbm(Activity activity, c3.b_2 onDismissed) {
        this.activity = activity;
        this.onDismissed = onDismissed;
    }

    void zza() {
        Log.i("UserMessagingPlatform", "No consent form to show in " + activity.getClass().getSimpleName() + "; dismissed");
        onDismissed.a(null);
    }
}
