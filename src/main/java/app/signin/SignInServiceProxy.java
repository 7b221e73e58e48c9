/*
 * Passes a binder and a string unchanged to the zaa superclass constructor.
 */
package app.signin;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class SignInServiceProxy extends zaa {
    public SignInServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

}
