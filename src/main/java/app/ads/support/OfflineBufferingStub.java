/*
 * Receiving side of the three offline buffering transactions. zzdi switches on the code, rebuilds
 * the RemoteService from the strong binder and reads the remaining arguments. It then calls the
 * matching abstract interface method, which a subclass supplies, and writes the reply.
 */
package app.ads.support;

import android.os.Parcel;

import app.ipc.RemoteService;
import app.ipc.RemoteServiceStub;

import com.google.android.gms.ads.internal.offline.buffering.zza;
import com.google.android.gms.internal.ads.zzaya;
import com.google.android.gms.internal.ads.zzayb;

/**
 * Server-side dispatcher for OfflineBufferingService. Each case reads its arguments in the order
 * OfflineBufferingProxy writes them.
 */
public abstract class OfflineBufferingStub extends zzaya implements OfflineBufferingService {
    public OfflineBufferingStub(String str) {
        super(str);
    }

    @Override // com.google.android.gms.internal.ads.zzaya
    public final boolean zzdi(int code, Parcel parcel, Parcel parcel2, int flags) {
        boolean started;
        boolean sent;
        switch (code) {
            case 1:
                RemoteService sendTarget = RemoteServiceStub.asInterface(parcel.readStrongBinder());
                String string = parcel.readString();
                String string2 = parcel.readString();
                // zzayb.zzh runs after every argument has been read and before the method is
                // called, in each of the three cases.
                zzayb.zzh(parcel);
                started = startOfflineSend(sendTarget, string, string2);
                parcel2.writeNoException();
                // The boolean goes back as an int, 1 for true and 0 for false, after
                // writeNoException; the proxy decodes it with zzayb.zza.
                parcel2.writeInt(started ? 1 : 0);
                break;
            case 2:
                RemoteService cancelTarget = RemoteServiceStub.asInterface(parcel.readStrongBinder());
                zzayb.zzh(parcel);
                cancelOfflineSend(cancelTarget);
                parcel2.writeNoException();
                // Case 2 writes only the no-exception marker and returns at once, since
                // cancelOfflineSend has no result.
                return true;
            case 3:
                RemoteService requestTarget = RemoteServiceStub.asInterface(parcel.readStrongBinder());
                zza request = (zza) zzayb.zzb(parcel, zza.CREATOR);
                zzayb.zzh(parcel);
                sent = sendOfflineRequest(requestTarget, request);
                parcel2.writeNoException();
                parcel2.writeInt(sent ? 1 : 0);
                break;
            default:
                // Any code other than 1, 2 or 3 returns false without reading the parcel or
                // writing a reply.
                return false;
        }
        return true;
    }
}
