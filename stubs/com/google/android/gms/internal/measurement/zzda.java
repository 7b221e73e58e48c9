// Stand-in for a closed Google Analytics for Firebase internal (a remote event interceptor): only the member this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzda {
    void zze(String origin, String name, Bundle params, long timestampMillis) throws RemoteException;
}
