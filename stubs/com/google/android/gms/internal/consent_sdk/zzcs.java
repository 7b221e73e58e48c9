// Stand-in for the closed User Messaging Platform's thread check: the form may only be handled on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class zzcs {
    private zzcs() {
    }

    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
