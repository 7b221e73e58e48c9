/*
 * Client-side Binder proxy for OfflineBufferingService. Each call packs a RemoteService binder and
 * its arguments into a Parcel obtained from zza() and sends it with transaction code 1, 2 or 3.
 * The two boolean calls read their result from the reply and then recycle it.
 */
package app.ads.support;

import android.os.IBinder;
import android.os.Parcel;

import app.ipc.RemoteService;

import com.google.android.gms.ads.internal.offline.buffering.zza;
import com.google.android.gms.internal.ads.zzaxz;
import com.google.android.gms.internal.ads.zzayb;

public final class OfflineBufferingProxy extends zzaxz implements OfflineBufferingService {
    public OfflineBufferingProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // app.ads.support.OfflineBufferingService
    public final boolean startOfflineSend(RemoteService remoteService, String str, String str2) {
        Parcel data = zza();
        zzayb.zze(data, remoteService);
        data.writeString(str);
        data.writeString(str2);
        // The write order above must match the reads in OfflineBufferingStub case 1, and the reply
        // is recycled only after the boolean has been read from it.
        Parcel reply = zzde(1, data);
        boolean result = zzayb.zza(reply);
        reply.recycle();
        return result;
    }

    @Override // app.ads.support.OfflineBufferingService
    public final void cancelOfflineSend(RemoteService remoteService) {
        Parcel data = zza();
        zzayb.zze(data, remoteService);
        // Sent through zzdf with no reply read, unlike codes 1 and 3.
        zzdf(2, data);
    }

    @Override // app.ads.support.OfflineBufferingService
    public final boolean sendOfflineRequest(RemoteService remoteService, zza request) {
        Parcel data = zza();
        zzayb.zze(data, remoteService);
        zzayb.zzc(data, request);
        Parcel reply = zzde(3, data);
        boolean result = zzayb.zza(reply);
        reply.recycle();
        return result;
    }
}
