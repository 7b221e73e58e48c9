/*
 * Runs one of three consent actions, chosen by the integer type given at construction. Type 0
 * calls the owner's initialize. The other types call the owner's service with app info from
 * createAppInfo(false), and the owner is marked sent only if that call returns without a
 * RemoteException.
 */
package app.analytics;

import android.os.RemoteException;

public final class ConsentSettingsTask implements Runnable {
    public final ConsentManager owner;
    /**
     * 0 initializes, 1 sends Dma consent settings, and every other value, negatives included,
     * sends storage consent settings.
     */
    public final int type;

    public ConsentSettingsTask(ConsentManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                this.owner.initialize();
                return;
            }
            case 1: {
                ConsentManager manager = this.owner;
                AppRuntime runtime = (AppRuntime) manager.runtime;
                IMeasurementService service = manager.service;
                // With no service, no call is made, markSent is skipped and only a warning is
                // logged.
                if (service == null) {
                    AppLogger logger = runtime.logger;
                    AppRuntime.requireInitialized(logger);
                    logger.warn.log("Failed to send Dma consent settings to service");
                } else {
                    try {
                        service.endSession(manager.createAppInfo(false));
                        // Runs only after endSession returns normally, so a RemoteException leaves
                        // the owner unmarked.
                        manager.markSent();
                    }
                    catch (RemoteException e) {
                        AppLogger logger = runtime.logger;
                        AppRuntime.requireInitialized(logger);
                        logger.warn.log("Failed to send Dma consent settings to the service", e);
                    }
                }
                break;
            }
            // Reached for any type other than 0 or 1. It works like case 1 but calls unregisterApp
            // and logs storage messages.
            default: {
                ConsentManager manager = this.owner;
                AppRuntime runtime = (AppRuntime) manager.runtime;
                IMeasurementService service = manager.service;
                if (service == null) {
                    AppLogger logger = runtime.logger;
                    AppRuntime.requireInitialized(logger);
                    logger.warn.log("Failed to send storage consent settings to service");
                } else {
                    try {
                        service.unregisterApp(manager.createAppInfo(false));
                        manager.markSent();
                    }
                    catch (RemoteException e) {
                        AppLogger logger = runtime.logger;
                        AppRuntime.requireInitialized(logger);
                        logger.warn.log("Failed to send storage consent settings to the service", e);
                    }
                }
            }
        }
    }
}
