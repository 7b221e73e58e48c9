/*
 * Implements RemoteService by handing the IBinder and string unchanged to its superclass
 * constructor.
 */
package app.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class RemoteServiceProxy extends zza implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
