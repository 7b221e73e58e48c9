/*
 * Runnable bound to an App that does one of two jobs chosen by mode: 0 creates the DBController
 * instance, and any other value asks the App's billing manager for active subscriptions.
 */
package app.priveria.splash;

import android.util.Log;

import app.db.DBController;

import com.priveria.core.App;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final App owner;

    public BackgroundTask(App app, int mode) {
        this.mode = mode;
        this.owner = app;
    }

    @Override // java.lang.Runnable
    public final void run() {
        App app = this.owner;
        switch (this.mode) {
            case 0:
                app.getClass();
                try {
                    DBController.getInstance(app);
                    break;
                } catch (Exception e) {
                    Log.e("App.class", "Error inicializando DBController", e);
                }
                break;
            default:
                app.billingManager.queryActiveSubscriptions();
                break;
        }
    }
}
