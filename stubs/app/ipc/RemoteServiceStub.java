// Stand-in for a closed Google Play services internal (the object-wrapper binder stub): only the members this project calls.
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceStub {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private RemoteServiceStub() {
    }

    public static RemoteService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof RemoteService ? (RemoteService) local : new RemoteServiceProxy(binder, DESCRIPTOR);
    }
}
