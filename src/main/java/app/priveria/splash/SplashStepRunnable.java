/*
 * Runs one splash startup step chosen by the step number; the callbacks in this package post these
 * steps to the UI thread. Step 0 reads the subscription state. Step 3 starts the ads SDK through
 * the activity, and steps above 4 do so only when ads are allowed. Step 4 starts it through the
 * ads settings manager with an AdStatusListener, which later posts step 2 to load the
 * interstitial. Step 4 itself posts step 1, which starts the splash timer once every readiness
 * flag is set.
 */
package app.priveria.splash;

import android.os.RemoteException;
import android.util.Log;

import b1.c0_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbeg;
import com.google.android.gms.internal.ads.zzbot;
import com.priveria.core.SplashActivity;

import k1.r2_2;
import k1.s2;
import k1.t2_2;

import prefs.AppPreferences;

public final class SplashStepRunnable implements Runnable {
    /**
     * Values 0 to 4 select their own branches; any other value selects the default branch.
     */
    public final int step;

    public final SplashActivity activity;

    public SplashStepRunnable(SplashActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                SplashActivity splashActivity = this.activity;
                AppPreferences preferences = splashActivity.billingHelper;
                preferences.getClass();
                // The default step and the consent handling read isSubscribed, so their result
                // depends on this step having run first.
                splashActivity.isSubscribed = AppPreferences.isSubscribed(splashActivity);
                return;
            case 1:
                SplashActivity splashActivity2 = this.activity;
                splashActivity2.getClass();
                Log.d("SplashActivity", "Mobile ADS initialization completed, Ms Time=" + (System.currentTimeMillis() - splashActivity2.startTimeMillis.longValue()));
                // redirectLoaded, dataLoaded and gdprAccepted must all be true and no update flow
                // may be pending; otherwise this step only logs.
                if (splashActivity2.redirectLoaded.booleanValue() && splashActivity2.dataLoaded.booleanValue() && splashActivity2.gdprAccepted.booleanValue() && !splashActivity2.updateFlowRequired.booleanValue()) {
                    splashActivity2.startTimer();
                    return;
                }
                return;
            case 2:
                SplashActivity splashActivity3 = this.activity;
                Log.d("SplashActivity", "Loading interstitial");
                b1.h_2 requestBuilder = new b1.h_2(0);
                b1.i_2 adRequest = new b1.i_2(requestBuilder);
                // interstitialShown holds the interstitial_after_click remote config value, set in
                // RedirectCallbacks.
                if (splashActivity3.app.interstitialShown) {
                    // Mute ad audio before the interstitial is requested
                    t2_2 settingsManager = t2_2.d();
                    synchronized (settingsManager.e) {
                        // Checks that the settings manager's f field is set, with the message that
                        // initialization must come first. A RemoteException from the mute call is
                        // only logged.
                        com.google.android.gms.common.internal.z.k(settingsManager.f != null,
                                "MobileAds.initialize() must be called prior to setting app muted state.");
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            settingsManager.f.zzh(true);
                        } catch (RemoteException e) {
                            o1.h_2.d("Unable to set app mute state.", e);
                        }
                    }
                    MobileAds.a();
                }
                // Requests the interstitial for the ad unit string admobUnitIntersticial;
                // SplashInterstitialLoadCallback receives the outcome.
                p1.a.load(splashActivity3, splashActivity3.getString(StringRes.admobUnitIntersticial), adRequest, new SplashInterstitialLoadCallback(splashActivity3));
                return;
            case 3:
                this.activity.initializeMobileAdsSdk();
                return;
            case 4:
                initializeMobileAds();
                return;
            default:
                SplashActivity splashActivity5 = this.activity;
                // Nothing happens unless consent allows ad requests and the user is not
                // subscribed.
                if (!splashActivity5.consentInformation.canRequestAds() || splashActivity5.isSubscribed) {
                    return;
                }
                Log.d("SplashActivity", "Initialize the Google Mobile Ads SDK in parallel");
                splashActivity5.initializeMobileAdsSdk();
                return;
        }
    }

    /**
     * Registers an AdStatusListener for ads SDK initialization and starts the initialization if it
     * is not running yet. It posts step 1 afterwards in every case.
     */
    private final void initializeMobileAds() {
        SplashActivity activity = this.activity;
        AdStatusListener listener = new AdStatusListener(activity);
        t2_2 settingsManager = t2_2.d();
        Object lock = settingsManager.a_2;
        registerListener: {
            synchronized (lock) {
                // Already initializing: the listener is notified when it finishes
                if (settingsManager.c) {
                    settingsManager.b.add(listener);
                    break registerListener;
                }
                // Already initialized: report the status right away
                if (settingsManager.d) {
                    listener.onInitializationComplete(settingsManager.e());
                    break registerListener;
                }
                // c is set inside the lock, so a second call made during setup only queues its
                // listener instead of running setup twice.
                settingsManager.c = true;
                settingsManager.b.add(listener);
            }
            synchronized (settingsManager.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    settingsManager.b(activity);
                    settingsManager.f.zzp(new s2(settingsManager));
                    settingsManager.f.zzo(new zzbot());
                    settingsManager.g.getClass();
                    settingsManager.g.getClass();
                } catch (RemoteException e) {
                    o1.h_2.g("MobileAdsSettingManager initialization failed", e);
                }
                zzbci.zza(activity);
                chooseThread: {
                    // Initialization runs on a background executor when either feature value and
                    // the background flag allow it; otherwise it runs on this thread.
                    if ((Boolean) zzbeg.zza.zze()) {
                        zzbbz backgroundInitFlag = zzbci.zzlW;
                        if ((Boolean) k1.t.e.c.zzd(backgroundInitFlag)) {
                            o1.h_2.a("Initializing on bg thread");
                            o1.a.a.execute(new r2_2(settingsManager, 1));
                            break chooseThread;
                        }
                    }
                    if ((Boolean) zzbeg.zzb.zze()) {
                        zzbbz backgroundInitFlag = zzbci.zzlW;
                        if ((Boolean) k1.t.e.c.zzd(backgroundInitFlag)) {
                            o1.a.b.execute(new r2_2(settingsManager, 0));
                        } else {
                            o1.h_2.a("Initializing on calling thread");
                            settingsManager.c();
                        }
                    } else {
                        o1.h_2.a("Initializing on calling thread");
                        settingsManager.c();
                    }
                }
                c0_2.a(activity);
                activity.getApplicationContext();
                c0_2.a(activity);
                activity.getApplicationContext();
                c0_2.a(activity);
                activity.getApplicationContext();
            }
        }
        // Posted in every path, including when the listener was only queued or was notified at
        // once.
        activity.runOnUiThread(new SplashStepRunnable(activity, 1));
    }

}
