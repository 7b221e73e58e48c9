// Stand-in for the closed User Messaging Platform's consent form loader: there is no form to fetch, so it loads at once unless a test made loading fail.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class zzbo {
    zzbo() {
    }

    public void zzb(zzbm onLoaded, Consumer<c3.h_2> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            c3.h_2 error = zzj.formError;
            if (error != null) {
                onFailure.accept(error);
            } else {
                onLoaded.zza();
            }
        });
    }
}
