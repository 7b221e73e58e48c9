/*
 * Handles the results of the startup consent check and the in-app update check for the splash
 * screen. If ads may already be requested, a consent info update runs the mode 0
 * ConsentFormListener at once. Otherwise it loads and shows the consent form, with that listener
 * handling both outcomes. A failed consent update lets startup continue. onSuccess reads an update
 * check result and, depending on step, starts the update flow.
 */
package app.priveria.splash;

import android.app.PendingIntent;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzcs;
import com.google.android.gms.tasks.OnSuccessListener;
import com.priveria.core.SplashActivity;

public final class ConsentUpdateListener implements c3.e, c3.d, OnSuccessListener {
    /**
     * Only onSuccess reads this: 2 selects the first branch and every other value selects the
     * default one.
     */
    public final int step;

    public final SplashActivity activity;

    public ConsentUpdateListener(SplashActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        SplashActivity splashActivity = this.activity;
        ConsentFormListener listener = new ConsentFormListener(splashActivity, 0);
        // No form is needed when ads can already be requested, so the listener runs with a null
        // error, the same as a completed form.
        if (zza.zza(splashActivity).zzb().canRequestAds()) {
            listener.a(null);
        } else {
            zzbo formLoader = zza.zza(splashActivity).zzc();
            zzcs.zza();
            // listener::a also serves as the failure callback, so a form load error reaches the
            // same error handling as a form error.
            formLoader.zzb(new zzbm(splashActivity, listener), listener::a);
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(c3.h_2 formError) {
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        // Same handling as a form error: startup goes on with consent treated as settled.
        Log.w("SplashActivity", "Consent gathering failed: " + formError.a);
        splashActivity.gdprAccepted = Boolean.TRUE;
        splashActivity.showInterstitialIfPossible();
    }

    @Override
    public final void onSuccess(Object o) {
        switch (this.step) {
            case 2:
                SplashActivity splashActivity = this.activity;
                com.google.android.play.core.appupdate.a info = (com.google.android.play.core.appupdate.a) o;
                splashActivity.getClass();
                // Step 2 resumes an update flow only when field a equals 3, and it leaves
                // updateFlowRequired unchanged.
                if (info.a == 3) {
                    splashActivity.startUpdateFlow(info);
                }
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                com.google.android.play.core.appupdate.a result = (com.google.android.play.core.appupdate.a) o;
                Log.d("SplashActivity", "checkForUpdate-complete-check, Ms Time=" + (System.currentTimeMillis() - splashActivity2.startTimeMillis.longValue()));
                if (result.a == 2) {
                    // Validation of the update options: both required properties are always set here
                    byte setProperties = (byte) ((byte) (0 | 1) | 2);
                    if (setProperties != 3) {
                        StringBuilder builder = new StringBuilder();
                        if ((setProperties & 1) == 0) {
                            builder.append(" appUpdateType");
                        }
                        if ((setProperties & 2) == 0) {
                            builder.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                    }
                    // The update flow needs the PendingIntent. Without it, or when a is not 2,
                    // updateFlowRequired becomes false so the splash can go on.
                    PendingIntent pendingIntent = result.b;
                    if (pendingIntent != null) {
                        splashActivity2.updateFlowRequired = Boolean.TRUE;
                        Log.d("SplashActivity", "checkForUpdate:true");
                        splashActivity2.startUpdateFlow(result);
                        return;
                    }
                }
                splashActivity2.updateFlowRequired = Boolean.FALSE;
                Log.d("SplashActivity", "checkForUpdate:false");
        }
    }
}
