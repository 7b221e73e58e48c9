/*
 * Handles incoming binder transactions by transaction code: each known code reads its typed
 * arguments from the request parcel in order, calls zac.zab on it and writes a no-exception header
 * to the reply before returning true, while unknown codes return false. Codes 3, 4, 6, 7 and 9
 * read their arguments and do nothing more; code 8 hands its zak payload to a TaskRunnable posted
 * through the owner's q field.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.l0_2;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import app.tasks.TaskRunnable;

public abstract class SignInServiceStub extends zab {
    public SignInServiceStub(String str) {
        super(str);
    }

    @Override
    public final boolean zaa(int code, Parcel parcel, Parcel parcel2, int flags) {
        switch (code) {
            case 3:
                // Fields must be read in the order the sender wrote them, since a parcel is read
                // sequentially.
                ConnectionResult connectionResult = (ConnectionResult) zac.zaa(parcel, ConnectionResult.CREATOR);
                zaa value = (zaa) zac.zaa(parcel, zaa.CREATOR);
                zac.zab(parcel);
                parcel2.writeNoException();
                return true;

            case 4:
                Status status = (Status) zac.zaa(parcel, Status.CREATOR);
                zac.zab(parcel);
                parcel2.writeNoException();
                return true;

            case 6:
                Status status3 = (Status) zac.zaa(parcel, Status.CREATOR);
                zac.zab(parcel);

                parcel2.writeNoException();
                return true;
            case 7:
                Status status2 = (Status) zac.zaa(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zac.zaa(parcel, GoogleSignInAccount.CREATOR);
                zac.zab(parcel);
                parcel2.writeNoException();
                return true;
            case 8:
                final zak response = (zak) zac.zaa(parcel, zak.CREATOR);
                zac.zab(parcel);

                // The cast requires the running instance to be an l0_2; any other subclass would
                // throw ClassCastException here.
                l0_2 owner = (l0_2) this;
                TaskRunnable taskRunnable = new TaskRunnable(owner, response, 11, false);
                // Posting runs the TaskRunnable later through q instead of inside this binder
                // call.
                owner.q.post(taskRunnable);
                parcel2.writeNoException();
                return true;
            case 9:
                zag value2 = (zag) zac.zaa(parcel, zag.CREATOR);
                zac.zab(parcel);
                parcel2.writeNoException();
                return true;
            // Returning false tells the binder layer the code was not handled here.
            default:
                return false;
        }
    }
}
