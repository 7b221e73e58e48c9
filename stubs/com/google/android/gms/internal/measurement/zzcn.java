// Stand-in for a closed Google Analytics for Firebase internal (its handler on a given looper): only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public final class zzcn extends Handler {
    public zzcn(Looper looper) {
        super(looper);
    }
}
