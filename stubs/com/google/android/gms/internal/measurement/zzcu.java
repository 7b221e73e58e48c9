// Stand-in for a closed Google Analytics for Firebase internal (a result callback across the binder): only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzcu extends IInterface {
    void zzb(Bundle result) throws RemoteException;
}
