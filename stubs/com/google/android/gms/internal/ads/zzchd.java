// Stand-in for a closed Google Mobile Ads SDK internal (the context provider): only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzchd implements zzhqg {
    public final Context context;

    public zzchd(Context context) {
        this.context = context;
    }

    public Context zza() {
        return context;
    }

    @Override
    public Object zzb() {
        return context;
    }
}
