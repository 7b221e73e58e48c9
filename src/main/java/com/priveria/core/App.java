/*
 * Application subclass that sets up process-wide services at startup and releases some at
 * termination. onCreate initializes Firebase only if no app exists yet, turns on Crashlytics
 * collection and starts a BackgroundTask on a new single-thread executor. It then builds the
 * BillingManager and, on Android P or later, gives WebView a per-process data directory suffix.
 * The public ad and run-state fields are left for other code, and only billingManager is assigned
 * here. getAdSize derives a banner size in dp, and onTerminate disconnects billing and closes the
 * database.
 */
package com.priveria.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import b1.AdSizeSpec;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzbmg;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.priveria.splash.BackgroundTask;
import app.priveria.splash.InterstitialContentCallback;

import app.db.DBController;

import billing.BillingManager;

public class App extends Application {

    public static final int DEFAULT_MODE = 0;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public BillingManager billingManager;
    public boolean firstRun = true, adsEnabled = false, interstitialShown = false;
    public AdView bannerBottom, bannerTop;
    public zzbmg interstitialAd;
    public boolean adLoaded = false;
    public boolean webViewConfigured = false;
    public boolean adContainerSized = false;
    /**
     * Built during field initialization, before onCreate runs, and given a reference to this
     * application.
     */
    public final InterstitialContentCallback interstitialContentCallback = new InterstitialContentCallback(this);

    /**
     * Finds this process's name by matching its pid against the running processes. Since Android
     * P, WebView processes cannot share one data directory, so only a process whose name differs
     * from the package gets a suffix.
     */
    public static void initWebViewDataDirectory(App contexto) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String nombreProceso = null;
            try {
                List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) contexto.getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo proceso : processes) {
                    if (proceso.pid == android.os.Process.myPid()) {
                        nombreProceso = proceso.processName;
                        break;
                    }
                }
            } catch (Exception e) {
                // A failed lookup leaves the name null, and the check below then does nothing.
                Log.e("App.class", String.valueOf(e.getMessage()));
            }
            String nombrePaquete = contexto.getPackageName();
            // equals returns false for a null name, so the null check is what keeps
            // setDataDirectorySuffix from receiving null.
            if (!nombrePaquete.equals(nombreProceso) && nombreProceso != null) {
                WebView.setDataDirectorySuffix(nombreProceso);
            }
        }
    }

    /**
     * Width is the system display width in dp. The height cap uses the app's resources along the
     * screen height in portrait and the screen width otherwise.
     */
    public final AdSizeSpec getAdSize() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        // Longitud de la pantalla en dp según la orientación, o -1 si no se conoce
        int screenSizeDp;
        if (resources != null) {
            DisplayMetrics resourceMetrics = resources.getDisplayMetrics();
            if (resourceMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    if (Configuration.ORIENTATION_PORTRAIT == configuration.orientation) {
                        screenSizeDp = Math.round(resourceMetrics.heightPixels / resourceMetrics.density);
                    } else {
                        screenSizeDp = Math.round(resourceMetrics.widthPixels / resourceMetrics.density);
                    }
                } else {
                    screenSizeDp = -1;
                }
            } else {
                screenSizeDp = -1;
            }
        } else {
            screenSizeDp = -1;
        }
        AdSizeSpec adSize;
        if (screenSizeDp == -1) {
            // Reached when the resources, metrics or configuration are null; the adaptive flag is
            // still set below.
            adSize = AdSizeSpec.INVALID;
        } else {
            int maxHeight = Math.min(90, Math.round(screenSizeDp * 0.15F));
            // Alto según el ancho, limitado por el alto de pantalla y con un mínimo de 50
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new AdSizeSpec(adWidth, adHeight);
        }
        adSize.adaptive = true;
        return adSize;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        getResources().getConfiguration();
        Log.d("App.class", "onCreate ejecutado en App.java");

        try {
            List<FirebaseApp> firebaseApps = FirebaseApp.getApps(this);
            // FirebaseApp throws if a default app already exists, so it is created only when
            // getApps returns none.
            if (firebaseApps.isEmpty()) {
                FirebaseApp.initializeApp(this);
            }
        } catch (Exception e) {
            Log.e("App.class", "Error inicializando FirebaseApp", e);
        }

        Log.d("DEBUG_CHECK", "BuildConfig.DEBUG: false");

        try {
            // Called after the Firebase setup because getInstance depends on the default
            // FirebaseApp.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } catch (Exception e) {
            Log.e("App.class", "Error configurando Crashlytics", e);
        }

        // Inicializar objetos en background
        Executors.newSingleThreadExecutor().execute(new BackgroundTask(this, 0));

        // Inicializar BillingManager con manejo de errores
        try {
            // If the constructor fails, billingManager stays null, and onTerminate checks for
            // that.
            billingManager = new BillingManager(this);
        } catch (Exception e) {
            Log.e("App.class", "Error inicializando BillingManager", e);
        }

        // WebView data directory initialization
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The try also catches setDataDirectorySuffix throwing when a WebView was already
            // created in this process.
            try {
                initWebViewDataDirectory(this);
            } catch (Exception e) {
                Log.e("App.class", "Error en initWebViewDataDirectory", e);
            }
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();

        // Desconectar el servicio de Google Play Billing
        BillingManager billingManager = this.billingManager;
        if (billingManager != null) {
            com.android.billingclient.api.b_2 billingClient = billingManager.billingClient;
            // Skipped when the manager or its client is null.
            if (billingClient != null && billingClient.C()) {
                Log.d("BillingManager", "Terminando conexi\u00f3n con el servicio de facturaci\u00f3n");
                billingClient.B();
            }
        }

        // Cerrar la base de datos
        DBController dbController = DBController.getInstance(this);
        // Locks the shared DBController instance so that the close cannot interleave with other
        // code holding the same lock.
        synchronized (dbController) {
            SQLiteDatabase db = dbController.getWritableDatabase();
            if (db != null && db.isOpen()) {
                db.close();
                Log.d("DBController.class", "Base de datos cerrada correctamente");
            }
        }
    }
}
