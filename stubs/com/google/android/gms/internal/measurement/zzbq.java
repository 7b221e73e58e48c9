// Stand-in for a closed Google Analytics for Firebase internal (the install referrer service): only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzbq extends IInterface {
    Bundle zze(Bundle request) throws RemoteException;
}
