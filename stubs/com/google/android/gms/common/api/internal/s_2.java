// Stand-in for a closed Google Play services internal (a remote call run with the client and its task source).
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface s_2 {
    void accept(Object client, Object taskSource) throws RemoteException;
}
