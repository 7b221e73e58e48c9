package app.ads.support;

import android.os.IInterface;

import app.ipc.RemoteService;

import com.google.android.gms.ads.internal.offline.buffering.zza;

/**
 * Method order matches transaction codes 1, 2 and 3 in OfflineBufferingProxy and OfflineBufferingStub.
 */
public interface OfflineBufferingService extends IInterface {
    boolean startOfflineSend(RemoteService remoteService, String str, String str2);

    void cancelOfflineSend(RemoteService remoteService);

    boolean sendOfflineRequest(RemoteService remoteService, zza request);
}
