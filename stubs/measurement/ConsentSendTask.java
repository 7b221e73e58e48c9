// Stand-in for a closed Google Analytics for Firebase internal (sends the DMA consent with the app info to the service): only the members this project calls.
package measurement;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

import app.analytics.ConsentManager;

public final class ConsentSendTask implements Runnable {
    public final ConsentManager manager;
    public final zzr appInfo;

    public ConsentSendTask(ConsentManager manager, zzr appInfo) {
        this.manager = manager;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        if (manager.service == null) {
            return;
        }
        try {
            manager.service.endSession(appInfo);
            manager.markSent();
        } catch (RemoteException e) {
            ((app.analytics.AppRuntime) manager.runtime).logger.warn.log("Failed to send consent settings to the service", e);
        }
    }
}
