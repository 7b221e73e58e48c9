// Stand-in for the closed User Messaging Platform's entry point: one consent information and one form loader per process.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj information = new zzj();
    private final zzbo formLoader = new zzbo();

    private zza() {
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzb() {
        return information;
    }

    public zzbo zzc() {
        return formLoader;
    }
}
