/*
 * Bundles many unrelated deferred jobs into one Runnable: the int kind chosen at construction
 * selects a branch in run(), and the two Object slots primary and secondary carry that job's
 * inputs, each cast to the type that branch expects. The jobs include delivering a finished Future
 * to a callback, loading ads, draining a bounded coroutine dispatcher queue in batches, answering
 * billing listeners, handling API connection and sign-in results, snapshotting views, loading ad
 * preferences, and installing consent settings. Kind 24 runs the measurement start-up sequence in
 * initializeMeasurement, which builds components in a fixed order on the scheduler's worker
 * thread. Most branches only read the slots; kind 3 also reassigns primary.
 */
package app.tasks;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.m0_2;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.l0_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzauv;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbea;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzbyq;
import com.google.android.gms.internal.ads.zzdnx;
import com.google.android.gms.internal.ads.zzdsm;
import com.google.android.gms.internal.ads.zzfdg;
import com.google.android.gms.internal.ads.zzgot;
import com.google.android.gms.internal.measurement.zzbq;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.signin.internal.zak;

import java.util.Objects;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import adclient.AdOverlayView;
import adclient.AdRequestData;
import adclient.AdRequestMapper;

import adutil.AdSharedPreferenceManager;
import adutil.AdStrings;

import org.json.JSONException;
import org.json.JSONObject;

import measurement.AnalyticsApi;
import app.analytics.AppComponents;
import app.analytics.AppConfig;
import measurement.AppIdResolver;
import measurement.AppIdentity;
import measurement.AppLifecycleComponent;
import app.analytics.AppLogger;
import app.analytics.AppMeasurementSettings;
import app.analytics.AppRuntime;
import app.analytics.ConsentManager;
import measurement.ConsentSendTask;
import measurement.ConsentSettings;
import measurement.ConsentSettingsTask;
import app.analytics.ConsentStatus;
import measurement.ConsentTracker;
import app.analytics.ConsentType;
import measurement.ConsentValue;
import measurement.DeferredTask;
import measurement.DelayedTask;
import measurement.EventInterceptor;
import measurement.EventProcessor;
import app.analytics.EventUtils;
import measurement.InstallReferrerConnection;
import measurement.LocalStore;
import measurement.LogChannel;
import measurement.MeasurementFlags;
import app.analytics.ScreenTracker;
import measurement.ServiceStub;
import app.analytics.SessionState;
import app.analytics.TaskScheduler;
import measurement.TcfPreferenceListener;
import measurement.UploadJobComponent;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch taken by run(). Cases 0 to 28 each handle one job, and any other value
     * falls to the default branch, which installs an event interceptor. Only kind 0 changes what
     * toString returns.
     */
    public final int kind;
    /**
     * Not final because the batching branch (kind 3) replaces it with each next queued task, so
     * one instance can run a whole batch and then re-dispatch itself.
     */
    public Object primary;
    public final Object secondary;

    /**
     * Takes the slots in the order kind, primary, secondary. The four-argument constructor below
     * takes them in the opposite order, so callers must match the branch's casts to the right
     * slot.
     */
    public TaskRunnable(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Expects primary to be a CacheWriteRequest, which supplies the manager and key, and secondary
     * to be a SignalPayload. It writes one JSON string under that key only when the key is
     * non-empty, the manager is below its limit and the payload has content. Nothing is written in
     * any other case.
     */
    private final void writeSignalsToCache() {
        adsignals.CacheWriteRequest request = (adsignals.CacheWriteRequest) this.primary;
        adsignals.SignalPayload payload = (adsignals.SignalPayload) secondary;
        adsignals.DiskCachingManager manager = request.manager;
        String key = request.key;
        manager.getClass();
        // Both guards are checked before any JSON is built, so a full cache or a missing key costs
        // no serialization work.
        if (!TextUtils.isEmpty(key) && !manager.isAtLimit()) {
            JSONObject jSONObject = new JSONObject();
            String serialized;
            // The labeled block lets the empty-content path leave with an empty string. The
            // isEmpty check after the block turns that into "write nothing", so no half-filled
            // record is stored for payloads without content.
            build: {
                try {
                    JSONObject signalsObject = new JSONObject();
                    signalsObject.put("params", payload.params);
                    // The signal map is converted into a nested JSONObject by the shared JSON
                    // helper rather than being stored as a string, so it is read back as
                    // structured JSON.
                    signalsObject.put("signal_dictionary",
                            adclient.ClientSingletons.INSTANCE.jsonUtils.toJsonObject(payload.signals));
                    jSONObject.put("", signalsObject);
                    String content = payload.content;
                    if (TextUtils.isEmpty(content)) {
                        // Nothing is written when there is no content
                        serialized = "";
                        break build;
                    }
                    // Flag value 10 combines Base64.URL_SAFE (8) and Base64.NO_WRAP (2). The
                    // encoded content therefore has no line breaks and uses '-' and '_' in place
                    // of '+' and '/'. The string is first passed through AdStrings.prepare and
                    // then encoded as UTF-8 bytes.
                    jSONObject.put("",
                            Base64.encodeToString((content == null ? ""
                            : AdStrings.prepare(content,
                            ""))
                            .getBytes(StandardCharsets.UTF_8), 10));
                    adruntime.AdRuntime.INSTANCE.clock.getClass();
                    // Wall-clock milliseconds are used here, not elapsed realtime, so the stored
                    // time can be compared across reboots.
                    jSONObject.put("", System.currentTimeMillis());
                } catch (JSONException e) {
                    adruntime.AdRuntime.INSTANCE.crashReporter.zzg(e, "DiskCachingManager.createStringToWrite");
                }
                serialized = jSONObject.toString();
            }
            if (!TextUtils.isEmpty(serialized)) {
                adsignals.CacheStorage storage = manager.storage;
                // The storage is loaded before its lock is taken. commit() writes synchronously,
                // so the entry is on disk when this method returns.
                storage.ensureLoaded();
                synchronized (storage.lock) {
                    storage.editor.putString(key, serialized).commit();
                }
            }
        }
    }

    /**
     * Expects primary to be the AppMeasurementSettings and secondary the AppRuntime, and must run
     * on the scheduler's worker thread. It creates the lifecycle, identity, local store, consent
     * manager and upload-job components, and also initializes eventUtils and consentStatus in
     * place. Each component that is initialized here increments runtime.initializedCount, which is
     * later compared with componentCount. It then applies stored and manifest consent, sets up
     * receivers and jobs, and handles a changed app id. The steps depend on one another, so their
     * order matters.
     */
    private final void initializeMeasurement() {
        AppRuntime runtime = (AppRuntime) secondary;
        AppMeasurementSettings settings = (AppMeasurementSettings) this.primary;
        TaskScheduler scheduler = runtime.scheduler;
        AppLogger logger = runtime.logger;
        ConsentStatus consentStatus = runtime.consentStatus;
        EventUtils eventUtils = runtime.eventUtils;
        AppRuntime.requireInitialized(scheduler);
        // Every later step reads or writes SharedPreferences and registers receivers, so this
        // throws early if the method is called on the wrong thread.
        scheduler.checkOnWorkerThread();
        AppConfig config = runtime.config;
        ((AppRuntime) config.runtime).getClass();
        AppLifecycleComponent lifecycle = new AppLifecycleComponent(runtime);
        lifecycle.initialize();
        runtime.lifecycle = lifecycle;
        zzdd initParams = settings.config;
        // When no init parameters were passed, the dynamite version is recorded as 0. The identity
        // still gets the bundled SDK version.
        long dynamiteVersion = initParams == null ? 0L : initParams.zza;
        long sdkVersion = settings.sdkVersion;
        AppIdentity newIdentity = new AppIdentity(runtime, sdkVersion, dynamiteVersion);
        newIdentity.initialize();
        runtime.identity = newIdentity;
        LocalStore localStore = new LocalStore(runtime);
        localStore.initialize();
        runtime.localStore = localStore;
        ConsentManager consentManager = new ConsentManager(runtime);
        consentManager.initialize();
        runtime.consentManager = consentManager;
        // This is eventUtils' own initialization done inline. A second call throws, so the whole
        // method cannot be run twice against one runtime.
        boolean utilsInitialized = eventUtils.initialized;
        AppRuntime utilsRuntime = (AppRuntime) eventUtils.runtime;
        if (utilsInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        eventUtils.checkOnWorkerThread();
        // A zero id is retried once. If the second draw is also zero, only a warning is logged and
        // zero is stored anyway; this happens only after two zero draws in a row.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                AppLogger utilsLogger = ((AppRuntime) eventUtils.runtime).logger;
                AppRuntime.requireInitialized(utilsLogger);
                utilsLogger.warn.log("Utils falling back to Random for random id");
            }
        }
        eventUtils.randomSeed.set(nextLong);
        utilsRuntime.initializedCount.incrementAndGet();
        eventUtils.initialized = true;
        // consentStatus is initialized inline as well and throws if it has already been
        // initialized.
        if (consentStatus.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // One expression opens the measurement preferences, keeps them on consentStatus and reads
        // has_been_opened into hasBeenOpened. On the very first launch the read gives false and
        // true is then written, so every later launch reads true.
        if (!(consentStatus.hasBeenOpened = (consentStatus.preferences = ((AppRuntime) consentStatus.runtime).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE))
                .getBoolean("has_been_opened", false))) {
            SharedPreferences.Editor editor = consentStatus.preferences.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        // The flag value is clamped so that a negative setting becomes 0. The health monitor then
        // shares consentStatus as its store and keeps its start, count and value under the three
        // fixed keys.
        long maxAge = Math.max(0L, ((Long) MeasurementFlags.HEALTH_MONITOR_MAX_AGE.get(null)).longValue());
        monitoring.HealthMonitor healthMonitor = new monitoring.HealthMonitor();
        healthMonitor.store = consentStatus;
        com.google.android.gms.common.internal.z.e("health_monitor");
        com.google.android.gms.common.internal.z.a(maxAge > 0L);
        healthMonitor.startKey = "health_monitor:start";
        healthMonitor.countKey = "health_monitor:count";
        healthMonitor.valueKey = "health_monitor:value";
        healthMonitor.maxAge = maxAge;
        consentStatus.healthMonitor = healthMonitor;
        ((AppRuntime) consentStatus.runtime).initializedCount.incrementAndGet();
        consentStatus.initialized = true;
        AppIdentity identity = runtime.identity;
        // Identity initialization is done here rather than inside initialize(), so this flag
        // guards against a second pass in the same way as the others.
        if (identity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        AppRuntime identityRuntime = (AppRuntime) identity.runtime;
        AppLogger identityLogger = identityRuntime.logger;
        AppLogger stateLogger = identityRuntime.logger;
        AppRuntime.requireInitialized(identityLogger);
        identityLogger.verbose.log("sdkVersion bundled with app, dynamiteVersion", identity.sdkVersion,
                identity.dynamiteVersion);
        Context context = identityRuntime.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        String emptyAppId = "";
        // These defaults survive whenever a lookup below fails. For example, an
        // IllegalArgumentException from getInstallerPackageName leaves installerPackage as
        // "unknown", which is non-null and so is kept unchanged.
        String versionName = "Unknown";
        String installerPackage = "unknown";
        int versionCode;
        String appName;
        // Without a PackageManager, every package field falls back to its default, and versionCode
        // gets Integer.MIN_VALUE as the marker for an unknown version.
        if (packageManager == null) {
            AppRuntime.requireInitialized(stateLogger);
            stateLogger.error.log("PackageManager is null, app identity information might be inaccurate. appId",
                    AppLogger.safe(packageName));
            versionCode = Integer.MIN_VALUE;
            appName = "Unknown";
            versionName = "Unknown";
        } else {
            try {
                installerPackage = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                AppRuntime.requireInitialized(stateLogger);
                stateLogger.error.log("Error retrieving app installer package name. appId",
                        AppLogger.safe(packageName));
            }
            // A null installer means the app was side-loaded and becomes "manual_install". One
            // specific store installer name is replaced by an empty string; any other installer
            // name is kept as reported.
            if (installerPackage == null) {
                installerPackage = "manual_install";
            } else if ("com.android.vending".equals(installerPackage)) {
                installerPackage = "";
            }
            appName = "Unknown";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                        appName = applicationLabel.toString();
                    } else {
                        appName = "Unknown";
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    versionCode = Integer.MIN_VALUE;
                    appName = "Unknown";
                    versionName = "Unknown";
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppRuntime.requireInitialized(stateLogger);
                stateLogger.error.log("Error retrieving package info. appId, appName",
                        AppLogger.safe(packageName), appName);
                versionCode = Integer.MIN_VALUE;
            }
        }
        identity.packageName = packageName;
        identity.installerPackage = installerPackage;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.appName = appName;
        identity.lastUpdateTime = 0L;
        // This chain only logs; it changes no state. Each of the values 0, 1, 3, 4, 6, 7 and 8 has
        // its own message. Any other value, including 2 and 5, logs both "disabled" and a critical
        // "Invalid scion state" message.
        int state = identityRuntime.getMeasurementState();
        if (state != 0) {
            if (state != 1) {
                if (state != 3) {
                    if (state != 4) {
                        if (state != 6) {
                            if (state != 7) {
                                if (state != 8) {
                                    AppRuntime.requireInitialized(stateLogger);
                                    stateLogger.info.log("App measurement disabled");
                                    AppRuntime.requireInitialized(stateLogger);
                                    stateLogger.criticalError.log("Invalid scion state in identity");
                                } else {
                                    AppRuntime.requireInitialized(stateLogger);
                                    stateLogger.info.log("App measurement disabled due to denied storage consent");
                                }
                            } else {
                                AppRuntime.requireInitialized(stateLogger);
                                stateLogger.info.log("App measurement disabled via the global data collection setting");
                            }
                        } else {
                            AppRuntime.requireInitialized(stateLogger);
                            stateLogger.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        }
                    } else {
                        AppRuntime.requireInitialized(stateLogger);
                        stateLogger.info.log("App measurement disabled via the manifest");
                    }
                } else {
                    AppRuntime.requireInitialized(stateLogger);
                    stateLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                }
            } else {
                AppRuntime.requireInitialized(stateLogger);
                stateLogger.info.log("App measurement deactivated via the manifest");
            }
        } else {
            AppRuntime.requireInitialized(stateLogger);
            stateLogger.verbose.log("App measurement collection enabled");
        }
        identity.googleAppId = "";
        try {
            // The resolved id replaces the empty default only when it is non-empty. If resolve
            // throws IllegalStateException, the error is logged and the id stays empty, which
            // makes the later getGmpAppId checks skip their branches.
            String googleAppId = AppIdResolver.resolve(context, identityRuntime.appIdOverride);
            identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : emptyAppId;
            if (state == 0) {
                AppRuntime.requireInitialized(stateLogger);
                stateLogger.verbose.log("App measurement enabled for app package, google app id",
                        identity.packageName, identity.googleAppId);
            }
        } catch (IllegalStateException e) {
            AppRuntime.requireInitialized(stateLogger);
            stateLogger.error.log("Fetching Google App Id failed with exception. appId",
                    AppLogger.safe(packageName), e);
        }
        List list = null;
        identity.safelistedEvents = null;
        AppConfig identityConfig = identityRuntime.config;
        AppRuntime configRuntime = (AppRuntime) identityConfig.runtime;
        com.google.android.gms.common.internal.z.e("analytics.safelisted_events");
        // The safelist is read indirectly: the metadata entry holds a string-array resource id,
        // and the names come from that resource. A missing bundle or key leaves resourceId null,
        // so no list is loaded.
        BaseBundle bundle = identityConfig.getMetadata();
        Integer resourceId;
        if (bundle == null) {
            AppLogger configLogger = configRuntime.logger;
            AppRuntime.requireInitialized(configLogger);
            configLogger.error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (bundle.containsKey("analytics.safelisted_events")) {
            resourceId = bundle.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        if (resourceId != null) {
            try {
                String[] stringArray = configRuntime.context.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e) {
                AppLogger configLogger = configRuntime.logger;
                AppRuntime.requireInitialized(configLogger);
                configLogger.error.log("Failed to load string array from metadata: resource not found", e);
            }
        }
        // The list is only kept when it is non-empty and every entry is a valid event name
        skipList: {
            // Tracing a list of three names where the second fails isValidName: the loop exits on
            // that name and breaks out of skipList, so safelistedEvents stays null. A fully valid
            // list exhausts the iterator, breaks out of keepList only, and reaches the assignment.
            keepList: {
                if (list != null) {
                    if (list.isEmpty()) {
                        AppRuntime.requireInitialized(stateLogger);
                        stateLogger.notice.log("Safelisted event list is empty. Ignoring");
                        break skipList;
                    }
                    Iterator iterator = list.iterator();
                    String eventName;
                    EventUtils identityUtils;
                    // The eventUtils lookup and requireInitialized check run again for each name,
                    // so a list is accepted only if every entry passes validation.
                    do {
                        if (!iterator.hasNext()) {
                            break keepList;
                        }
                        eventName = (String) iterator.next();
                        identityUtils = identityRuntime.eventUtils;
                        AppRuntime.requireInitialized(identityUtils);
                    } while (identityUtils.isValidName("safelisted event", eventName));
                    break skipList;
                }
            }
            identity.safelistedEvents = list;
        }
        // When there is no PackageManager, the app is treated as not an instant app and the flag
        // is 0.
        if (packageManager != null) {
            identity.instantAppFlag = app.instant.InstantApps.isInstantApp(context) ? 1 : 0;
        } else {
            identity.instantAppFlag = 0;
        }
        ((AppRuntime) identity.runtime).initializedCount.incrementAndGet();
        identity.initialized = true;
        // initialize() runs before the manual check and setup below, and the JobScheduler system
        // service is fetched only after the initialized flag has been tested.
        UploadJobComponent uploadJobs = new UploadJobComponent(runtime);
        uploadJobs.initialize();
        runtime.uploadJobs = uploadJobs;
        if (uploadJobs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        uploadJobs.jobScheduler = (JobScheduler) ((AppRuntime) uploadJobs.runtime).context.getSystemService("jobscheduler");
        ((AppRuntime) uploadJobs.runtime).initializedCount.incrementAndGet();
        uploadJobs.initialized = true;
        AppRuntime.requireInitialized(logger);
        LogChannel debug = logger.debug;
        LogChannel info = logger.info;
        LogChannel verbose = logger.verbose;
        LogChannel error = logger.error;
        // Config defaults are loaded before any debug or consent lookups that read from config
        // below.
        config.loadDefaults();
        info.log("App measurement initialized, version", 133005L);
        AppRuntime.requireInitialized(logger);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugAppName = newIdentity.getDebugAppName();
        // The faster debug logging message is chosen by comparing the identity's debug app name
        // with the package set in config.debugPackage.
        if (eventUtils.isDebugApp(debugAppName, config.debugPackage)) {
            AppRuntime.requireInitialized(logger);
            info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            AppRuntime.requireInitialized(logger);
            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    .concat(String.valueOf(debugAppName)));
        }
        AppRuntime.requireInitialized(logger);
        debug.log("Debug-level message logging enabled");
        int componentCount = runtime.componentCount;
        AtomicInteger initializedCount = runtime.initializedCount;
        // A mismatch in the component count is only logged; start-up continues and started is
        // still set to true.
        if (componentCount != initializedCount.get()) {
            AppRuntime.requireInitialized(logger);
            error.log("Not all components initialized", runtime.componentCount, initializedCount.get());
        }
        runtime.started = true;
        long startTimeMs = runtime.startTimeMs;
        AnalyticsApi analytics = runtime.analytics;
        TaskScheduler runtimeScheduler = runtime.scheduler;
        AppRuntime.requireInitialized(runtimeScheduler);
        runtimeScheduler.checkOnWorkerThread();
        AppRuntime.requireInitialized(runtime.uploadJobs);
        zzin eligibility = runtime.uploadJobs.getUploadEligibility();
        zzin eligible = zzin.CLIENT_UPLOAD_ELIGIBLE;
        zzqp.zza();
        // The trigger-URI flag and the upload eligibility together decide whether the broadcast
        // receiver is registered and whether an upload is scheduled.
        boolean triggerUrisEnabled = config.isEnabled(null, MeasurementFlags.TRIGGER_URIS);
        int uploadEligible;
        if (eligibility == eligible) {
            uploadEligible = 1;
        } else {
            uploadEligible = 0;
        }
        // Tracing the labels: with the trigger flag on and trigger support equal to 1, the
        // receiver is always registered, but an upload is scheduled only if uploads are eligible.
        // With either condition off, an ineligible client skips both steps, and an eligible client
        // registers the receiver and schedules an upload.
        skipReceiver: {
            registerReceiver: {
                if (triggerUrisEnabled) {
                    eventUtils.checkOnWorkerThread();
                    if (eventUtils.getTriggerUriSupport() == 1L) {
                        break registerReceiver;
                    }
                }
                if (uploadEligible == 0) {
                    break skipReceiver;
                }
                uploadEligible = 1;
            }
            eventUtils.checkOnWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            zzw receiver = new zzw(utilsRuntime);
            // RECEIVER_EXPORTED declares that the runtime-registered receiver may receive
            // broadcasts from other apps. Newer Android versions require the exported state to be
            // stated explicitly for runtime receivers.
            utilsRuntime.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            AppLogger utilsLogger = utilsRuntime.logger;
            AppRuntime.requireInitialized(utilsLogger);
            utilsLogger.debug.log("Registered app receiver");
            if (uploadEligible != 0) {
                AppRuntime.requireInitialized(runtime.uploadJobs);
                runtime.uploadJobs.scheduleUpload((Long) MeasurementFlags.UPLOAD_DELAY.get(null));
            }
        }
        com.android.billingclient.api.e appInstanceIdStore = consentStatus.appInstanceIdStore;
        ConsentSettings storedSettings = consentStatus.getConsentSettings();
        int storedSource = storedSettings.source;
        ConsentValue adStorageDefault = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentValue analyticsStorageDefault = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
        ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
        ConsentSettings manifestSettings;
        // Manifest defaults for ad and analytics storage win only when at least one of them is set
        // and source -10 outranks the stored consent_source, which defaults to 100 when absent. In
        // that case they become new settings that are stored through setConsent(..., true).
        if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized)
                && ConsentSettings.isHigherPrecedence(-10, consentStatus.prefs().getInt("consent_source", 100))) {
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorageDefault);
            map.put(analyticsStorage, analyticsStorageDefault);
            manifestSettings = new ConsentSettings(map, -10);
        } else if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
            // With no manifest defaults but a known app id, a stored source of 0, 10, 30 or 40 is
            // reset through an empty -10 settings object. The stored settings are still what gets
            // applied below.
            if (storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 40) {
                manifestSettings = null;
            } else {
                AppRuntime.requireInitialized(analytics);
                analytics.setConsent(new ConsentSettings(-10), false);
                manifestSettings = null;
            }
        } else {
            manifestSettings = null;
        }
        if (manifestSettings != null) {
            AppRuntime.requireInitialized(analytics);
            analytics.setConsent(manifestSettings, true);
        } else {
            manifestSettings = storedSettings;
        }
        AppRuntime.requireInitialized(analytics);
        AppRuntime analyticsRuntime = (AppRuntime) analytics.runtime;
        // The chosen settings are applied: the manifest settings when they were built above,
        // otherwise the stored ones.
        analytics.applyConsent(manifestSettings);
        consentStatus.checkOnWorkerThread();
        int dmaSource = ConsentSettingsTask.parse(consentStatus.prefs().getString("dma_consent_settings", null)).source;
        ConsentValue adPersonalizationDefault = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        // The ad-personalization default is only logged here; nothing is stored for it in this
        // method.
        if (adPersonalizationDefault != uninitialized) {
            AppRuntime.requireInitialized(logger);
            verbose.log("Default ad personalization consent from Manifest", adPersonalizationDefault);
        }
        ConsentValue adUserDataDefault = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
        dmaDone: {
            // DMA consent follows one of three branches. Manifest ad_user_data wins when -10
            // outranks the stored DMA source. Otherwise, with an app id and a DMA source of 0 or
            // 30, an empty -10 setting is stored. Otherwise, with no app id but init parameters,
            // the parameter bundle is used at source 30.
            if (adUserDataDefault != uninitialized && ConsentSettings.isHigherPrecedence(-10, dmaSource)) {
                AppRuntime.requireInitialized(analytics);
                EnumMap map = new EnumMap<>(ConsentType.class);
                map.put(ConsentType.AD_USER_DATA, adUserDataDefault);
                analytics.setDmaConsent(new ConsentSettingsTask(map, -10, null, null), true);
            } else if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                AppRuntime.requireInitialized(analytics);
                analytics.setDmaConsent(new ConsentSettingsTask(-10, null, null, null), true);
            } else if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && initParams != null) {
                Bundle zzd = initParams.zzd;
                if (zzd != null && ConsentSettings.isHigherPrecedence(30, dmaSource)) {
                    ConsentSettingsTask fromParams = ConsentSettingsTask.fromBundle(30, zzd);
                    Iterator iterator = fromParams.consents.values().iterator();
                    // Only applied when at least one consent value is set
                    do {
                        if (!iterator.hasNext()) {
                            break dmaDone;
                        }
                    } while ((ConsentValue) iterator.next() == uninitialized);
                    AppRuntime.requireInitialized(analytics);
                    analytics.setDmaConsent(fromParams, true);
                }
            }
        }
        Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
        // When the metadata entry is absent (null), TCF is treated as enabled; only an explicit
        // false turns it off.
        if (tcfEnabled == null || tcfEnabled) {
            AppRuntime.requireInitialized(logger);
            debug.log("TCF client enabled.");
            AppRuntime.requireInitialized(analytics);
            analytics.checkOnWorkerThread();
            AppLogger analyticsLogger = analyticsRuntime.logger;
            AppRuntime.requireInitialized(analyticsLogger);
            analyticsLogger.debug.log("Register tcfPrefChangeListener.");
            // The listener and its deferred task are created once per analytics object.
            // Registering the same listener again on a later start-up is safe because
            // SharedPreferences keeps its listeners in a set.
            if (analytics.tcfListener == null) {
                analytics.tcfTask = new DeferredTask(analytics, analyticsRuntime, 2);
                analytics.tcfListener = new TcfPreferenceListener(analytics);
            }
            ConsentStatus analyticsConsentStatus = analyticsRuntime.consentStatus;
            AppRuntime.requireInitialized(analyticsConsentStatus);
            analyticsConsentStatus.getTcfPreferences().registerOnSharedPreferenceChangeListener(analytics.tcfListener);
            AppRuntime.requireInitialized(analytics);
            analytics.refreshTcfData();
        }
        SessionState firstOpenTime = consentStatus.firstOpenTime;
        // First-open time is written only when nothing is stored yet, so later launches keep the
        // original value. The app-id change branch below can overwrite it.
        if (firstOpenTime.get() == 0L) {
            AppRuntime.requireInitialized(logger);
            verbose.log("Persisting first open", startTimeMs);
            firstOpenTime.set(startTimeMs);
        }
        AppRuntime.requireInitialized(analytics);
        ConsentTracker consentTracker = analytics.consentTracker;
        if (consentTracker.isDeferred() && consentTracker.hasPending()) {
            ConsentStatus trackerConsentStatus = consentTracker.runtime.consentStatus;
            AppRuntime.requireInitialized(trackerConsentStatus);
            trackerConsentStatus.consentDiagnostics.h(null);
        }
        // When uploads are not possible, the missing parts are logged, but only if measurement is
        // enabled. The receiver and service checks are skipped for instant apps and for the SDK
        // process. Nothing below in this branch runs.
        if (!runtime.hasUploadPermissions()) {
            if (runtime.isEnabled()) {
                if (!eventUtils.hasPermission("android.permission.INTERNET")) {
                    AppRuntime.requireInitialized(logger);
                    error.log("App is missing INTERNET permission");
                }
                if (!eventUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    AppRuntime.requireInitialized(logger);
                    error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context runtimeContext = runtime.context;
                if (!app.instant.PackageHelperProvider.getHelper(runtimeContext).isCallerInstantApp() && !config.isSdkProcess()) {
                    if (!EventUtils.isReceiverEnabled(runtimeContext)) {
                        AppRuntime.requireInitialized(logger);
                        error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!EventUtils.isServiceEnabled(runtimeContext)) {
                        AppRuntime.requireInitialized(logger);
                        error.log("AppMeasurementService not registered/enabled");
                    }
                }
                AppRuntime.requireInitialized(logger);
                error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
                String gmpAppId = runtime.getIdentity().getGmpAppId();
                consentStatus.checkOnWorkerThread();
                String storedAppId = consentStatus.prefs().getString("", null);
                boolean empty = TextUtils.isEmpty(gmpAppId);
                boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                // Local data is reset only when both the current and the stored app id are
                // non-empty and they differ. A first run with no stored id just records the
                // current one below.
                if (!empty && !storedEmpty) {
                    com.google.android.gms.common.internal.z.h(gmpAppId);
                    if (!gmpAppId.equals(storedAppId)) {
                        AppRuntime.requireInitialized(logger);
                        info.log("Rechecking which service to use due to a GMP App Id change");
                        consentStatus.checkOnWorkerThread();
                        consentStatus.checkOnWorkerThread();
                        Boolean measurementEnabled;
                        // measurement_enabled is read before the clear and written back
                        // afterwards. The user's enabled setting therefore survives, while every
                        // other preference is wiped.
                        if (consentStatus.prefs().contains("measurement_enabled")) {
                            measurementEnabled = consentStatus.prefs().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor editor = consentStatus.prefs().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                            consentStatus.checkOnWorkerThread();
                            SharedPreferences.Editor enabledEditor = consentStatus.prefs().edit();
                            enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                            enabledEditor.apply();
                        }
                        // After the preferences, the local analytics data is reset, the
                        // consent-manager connection is restarted, first-open time is set to this
                        // start time and the app instance id store is reset. Together these make
                        // the new app id start from fresh state.
                        runtime.getLocalStore().resetAnalyticsData();
                        runtime.consentManager.disconnect();
                        runtime.consentManager.reconnect();
                        firstOpenTime.set(startTimeMs);
                        appInstanceIdStore.h(null);
                    }
                }
                // The current id is written on every start that has one, so the next start
                // compares against it.
                String currentAppId = runtime.getIdentity().getGmpAppId();
                consentStatus.checkOnWorkerThread();
                SharedPreferences.Editor editor = consentStatus.prefs().edit();
                editor.putString("", currentAppId);
                editor.apply();
            }
            // This runs before the app instance id is read on the next lines, so when analytics
            // storage consent is not granted, the value copied into analytics.appInstanceId
            // reflects the reset.
            if (!consentStatus.getConsentSettings().isGranted(analyticsStorage)) {
                appInstanceIdStore.h(null);
            }
            AppRuntime.requireInitialized(analytics);
            String appInstanceId = appInstanceIdStore.g();
            analytics.appInstanceId.set(appInstanceId);
            try {
                // The class is probed only to learn whether the remote config library is present.
                // When it is missing and rollout state is still stored, that state is cleared with
                // a warning.
                utilsRuntime.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
                com.android.billingclient.api.e rolloutState = consentStatus.rolloutState;
                if (!TextUtils.isEmpty(rolloutState.g())) {
                    AppRuntime.requireInitialized(logger);
                    logger.warn.log("Remote config removed with active feature rollouts");
                    rolloutState.h(null);
                }
            }
            if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
                boolean enabled = runtime.isEnabled();
                SharedPreferences preferences = consentStatus.preferences;
                // Deferred collection defaults to the opposite of enabled, but only when neither
                // the preferences nor the config already hold a setting, so an explicit choice is
                // never overwritten.
                if ((preferences == null ? true : !preferences.contains("deferred_analytics_collection"))
                        && !config.hasDeferredCollectionSetting()) {
                    consentStatus.setDeferredCollection(!enabled);
                }
                if (enabled) {
                    AppRuntime.requireInitialized(analytics);
                    analytics.onCollectionEnabled();
                }
                ScreenTracker screenTracker = runtime.screenTracker;
                AppRuntime.requireInitialized(screenTracker);
                // The foreground check, the app instance id fetch and the default-consent send run
                // only when an app id is known.
                screenTracker.screenTask.checkForeground();
                runtime.getConsentManager().fetchAppInstanceId(new AtomicReference<>());
                runtime.getConsentManager().sendDefaultConsent(consentStatus.defaultConsentBundle.get());
            }
        }
        zzqp.zza();
        if (config.isEnabled(null, MeasurementFlags.TRIGGER_URIS)) {
            eventUtils.checkOnWorkerThread();
            if ((eventUtils.getTriggerUriSupport() == 1L ? 1 : 0) != 0) {
                long delaySeconds = ((Integer) MeasurementFlags.TRIGGER_FETCH_DELAY_SECONDS.get(null)).intValue();
                int jitter = new Random().nextInt(5000);
                runtime.clock.getClass();
                // The trigger fetch waits until some time after boot. For example, with a flag of
                // 90 seconds, a jitter of 2000 and an uptime of 60000 ms, the delay is 90000 +
                // 2000 - 60000 = 32000 ms. At an uptime of 200000 ms the sum is negative, so the
                // 500 ms floor applies.
                long delayMs = Math.max(500L, delaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                if (delayMs > 500L) {
                    AppRuntime.requireInitialized(logger);
                    verbose.log("Waiting to fetch trigger URIs until some time after boot. Delay in millis", delayMs);
                }
                AppRuntime.requireInitialized(analytics);
                analytics.checkOnWorkerThread();
                // The fetch task is created once and reused, so repeated start-ups reschedule the
                // same task.
                if (analytics.triggerFetchTask == null) {
                    analytics.triggerFetchTask = new DeferredTask(analytics, analyticsRuntime, 0);
                }
                analytics.triggerFetchTask.schedule(delayMs);
            }
        }
        // This flag is set as the very last step, so it is true only after the whole start-up
        // sequence has run.
        consentStatus.startupFlag.set(true);
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Throwable failure = null;
        com.google.android.gms.common.internal.k_2 accountAccessor = null;
        // count is the batch counter for kind 3. Kind 22 and the default branch read it while it
        // is still 0.
        int count = 0;
        switch (kind) {
            case 0: {
                com.google.common.util.concurrent.FutureCallback callback = (com.google.common.util.concurrent.FutureCallback) secondary;
                Future future = (Future) this.primary;
                // The fast path reads a failure without blocking. If there is none, getDone
                // extracts the value, which requires the future to be already complete.
                if (future instanceof com.google.common.util.concurrent.internal.InternalFutureFailureAccess) {
                    failure = com.google.common.util.concurrent.internal.InternalFutures.tryInternalFastPathGetFailure((com.google.common.util.concurrent.internal.InternalFutureFailureAccess) future);
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    result = com.google.common.util.concurrent.Futures.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                // onSuccess runs outside the try, so an exception thrown by the callback
                // propagates and is not reported to onFailure.
                callback.onSuccess(result);
                return;
            }
            case 1: {
                ads.AdLoaderHandle loader = (ads.AdLoaderHandle) this.primary;
                AdRequestData request = (AdRequestData) secondary;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The request is converted into its parcel form with the loader's context
                    // before it is handed to the loader. A RemoteException is only logged, and no
                    // retry is made.
                    loader.adLoader.zze(AdRequestMapper.toParcel(loader.context, request));
                } catch (RemoteException e) {
                    app.session.AdLog.error("Failed to load ad.", e);
                }
                return;
            }
            case 2: {
                ads.AdRequestHolder request = (ads.AdRequestHolder) secondary;
                BaseAdView adView = (BaseAdView) this.primary;
                try {
                    // An IllegalStateException from loadAd is reported to the ad crash reporter
                    // for the view's context instead of being thrown.
                    adView.p.loadAd(request.request);
                } catch (IllegalStateException e) {
                    zzbtt.zza(adView.getContext()).zzh(e, "BaseAdView.loadAd");
                }
                return;
            }
            case 3: {
                dispatch.BoundedDispatcher boundedDispatcher = (dispatch.BoundedDispatcher) secondary;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = boundedDispatcher.delegate;
                // Runs up to 16 queued tasks before yielding back to the dispatcher
                do {
                    try {
                        ((Runnable) this.primary).run();
                    } catch (Throwable e) {
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, e);
                    }
                    Runnable runnable = boundedDispatcher.nextTask();
                    if (runnable == null) {
                        return;
                    }
                    this.primary = runnable;
                } while (++count < 16 || !dispatcher.isDispatchNeeded(boundedDispatcher));
                dispatcher.dispatch(boundedDispatcher, this);
                return;
            }
            case 4: {
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.primary;
                billing.BillingListener listener = (billing.BillingListener) secondary;
                client.getClass();
                // Kinds 4, 6 and 8 work the same way: the same i0_2.l result is passed to W with
                // 24 and a per-kind second code (9, 7 or 3), and the listener is then given that
                // result. Here it is given with the list from zzco.zzl().
                com.android.billingclient.api.g_2 result = i0_2.l;
                client.W(24, 9, result);
                listener.onQueryPurchasesResponse(result, zzco.zzl());
                return;
            }
            case 5: {
                Future future = (Future) this.primary;
                // A future that has already finished or been cancelled is left untouched.
                // Otherwise it is cancelled with interruption, a warning is logged, and the
                // optional timeout callback runs.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable onTimeout = (Runnable) secondary;
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            case 6: {
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.primary;
                com.android.billingclient.api.m_2 listener = (com.android.billingclient.api.m_2) secondary;
                com.android.billingclient.api.g_2 result = i0_2.l;
                client.W(24, 7, result);
                // The listener receives a new empty list alongside the result.
                listener.a(result, new ArrayList<>());
                return;
            }
            case 7: {
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.primary;
                com.android.billingclient.api.g_2 result = (com.android.billingclient.api.g_2) secondary;
                // The purchases-updated listener is read from client.f.r each time, and purchases
                // are passed as null. Without a listener the update is only logged.
                if ((billing.BillingListener) client.f.r != null) {
                    ((billing.BillingListener) client.f.r).onPurchasesUpdated(result, null);
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 8: {
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) this.primary;
                com.android.billingclient.api.AcknowledgePurchaseResponseListener listener = (com.android.billingclient.api.AcknowledgePurchaseResponseListener) secondary;
                client.getClass();
                com.android.billingclient.api.g_2 result = i0_2.l;
                client.W(24, 3, result);
                listener.b(result);
                return;
            }
            case 9: {
                ConnectionResult connectionResult = (ConnectionResult) this.primary;
                m0_2 connection = (m0_2) secondary;
                com.google.android.gms.common.api.g_2 apiClient = (com.google.android.gms.common.api.g_2) connection.q;
                com.google.android.gms.common.api.internal.e0_2 apiState = (com.google.android.gms.common.api.internal.e0_2) ((com.google.android.gms.common.api.internal.h_2) connection.u).y
                        .get((com.google.android.gms.common.api.internal.a) connection.r);
                // A connection whose API state is no longer in the map is ignored.
                if (apiState != null) {
                    // When q is 0, connection.p is set. A client that requires sign-in asks for
                    // the remote service only if an accessor is already stored. Otherwise the
                    // connectionless scopes are used.
                    if (connectionResult.q == 0) {
                        connection.p = true;
                        if (apiClient.requiresSignIn()) {
                            if (connection.p) {
                                com.google.android.gms.common.internal.k_2 accessor = (com.google.android.gms.common.internal.k_2) connection.s;
                                if (accessor != null) {
                                    apiClient.getRemoteService(accessor, (Set) connection.t_2);
                                }
                            }
                        } else {
                            try {
                                apiClient.getRemoteService(null, apiClient.getScopesForConnectionlessNonSignIn());
                            } catch (SecurityException e) {
                                // A SecurityException disconnects the client and reports
                                // ConnectionResult(10) to the API state instead of being thrown.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                apiClient.disconnect("Failed to get service from broker.");
                                apiState.m(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        // Any other result is forwarded unchanged to the API state.
                        apiState.m(connectionResult, null);
                    }
                }
                return;
            }
            case 10: {
                com.google.android.gms.common.api.internal.n_2 holder = (com.google.android.gms.common.api.internal.n_2) this.primary;
                com.google.android.gms.common.api.internal.m_2 notifier = (com.google.android.gms.common.api.internal.m_2) secondary;
                Object listener = holder.b;
                // A listener that was cleared before this ran counts as a failed notification. An
                // exception thrown while notifying also reports the failure, and is then rethrown.
                if (listener == null) {
                    notifier.onNotifyListenerFailed();
                } else {
                    try {
                        notifier.notifyListener(listener);
                    } catch (RuntimeException e) {
                        notifier.onNotifyListenerFailed();
                        throw e;
                    }
                }
                return;
            }
            case 11: {
                l0_2 coordinator = (l0_2) secondary;
                zak signInResponse = (zak) this.primary;
                ConnectionResult signInResult = signInResponse.q;
                // A sign-in response with a non-zero q is forwarded as it is. Every path ends by
                // disconnecting coordinator.u, including the early return for a failed account
                // resolution.
                if (signInResult.q == 0) {
                    zav resolveResponse = signInResponse.r;
                    com.google.android.gms.common.internal.z.h(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.r;
                    if (resolveResult.q != 0) {
                        String resultText = String.valueOf(resolveResult);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText),
                                exc);
                        coordinator.v.l(resolveResult);
                        coordinator.u.disconnect();
                        return;
                    }
                    m0_2 connection = coordinator.v;
                    IBinder binder = resolveResponse.q;
                    if (binder != null) {
                        int unused = com.google.android.gms.common.internal.a.p;
                        // The binder is used directly when it lives in this process and implements
                        // the accessor interface. Otherwise it is wrapped in a proxy under the
                        // same descriptor.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof com.google.android.gms.common.internal.k_2) {
                            accountAccessor = (com.google.android.gms.common.internal.k_2) localInterface;
                        } else {
                            accountAccessor = new com.google.android.gms.common.internal.m0_2(binder,
                                    "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set scopes = coordinator.s;
                    connection.getClass();
                    // The accessor and scopes are stored on the connection only when both are
                    // present, and they are used at once only if connection.p is already set. A
                    // missing piece reports ConnectionResult(4).
                    if (accountAccessor != null && scopes != null) {
                        connection.s = accountAccessor;
                        connection.t_2 = scopes;
                        if (connection.p) {
                            ((com.google.android.gms.common.api.g_2) connection.q).getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connection.l(new ConnectionResult(4));
                    }
                } else {
                    coordinator.v.l(signInResult);
                }
                coordinator.u.disconnect();
                return;
            }
            case 12: {
                int[] location = new int[2];
                overlay.ViewSnapshot snapshot = (overlay.ViewSnapshot) secondary;
                View view = snapshot.view;
                // The bounds are in screen coordinates: left and top come from
                // getLocationOnScreen, and width and height are added to them. For example, a 200
                // by 100 view at (10, 40) gets Rect(10, 40, 210, 140).
                view.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = view.getWidth() + left;
                int topAgain = location[1];
                int bottom = view.getHeight() + topAgain;
                snapshot.bounds = new Rect(left, top, right, bottom);
                // The bitmap is drawn only once per snapshot and only for a laid-out view, because
                // createBitmap rejects a zero width or height. The drawable's bounds are then set
                // to its intrinsic size.
                if (snapshot.drawable == null && view.getWidth() > 0 && view.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    Resources resources = view.getContext().getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    snapshot.drawable = drawable;
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), snapshot.drawable.getIntrinsicHeight());
                }
                ((com.android.billingclient.api.u_2) this.primary).run();
                return;
            }
            case 13: {
                // Each run takes exactly one pending post from the queue. An empty queue throws,
                // so runs must be matched one to one with enqueued posts.
                events.PendingPost pendingPost = ((common.LinkedNode) this.primary).poll();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((events.EventDispatcher) secondary).invokeSubscriber(pendingPost);
                return;
            }
            case 14: {
                zzdsm metrics = (zzdsm) this.primary;
                Long startTime = (Long) secondary;
                adruntime.AdRuntime.INSTANCE.clock.getClass();
                // startTime must come from elapsedRealtime; a wall-clock value would give a
                // meaningless latency.
                adperf.LatencyLogger.logLatency(metrics, "", SystemClock.elapsedRealtime() - startTime);
                return;
            }
            case 15: {
                AdOverlayView overlayView = (AdOverlayView) this.primary;
                // The wrapped value is unwrapped and cast to a View before it is added to the
                // overlay container.
                View view = (View) dynamic.WrapperUtils.unwrap((dynamic.WrappedValue) secondary);
                overlayView.container.addView(view);
                return;
            }
            case 16:
                ((platform.AdOverlay) ((platform.OverlayCallback) this.primary).overlay).activity.getWindow()
                        .setBackgroundDrawable((BitmapDrawable) secondary);
                return;
            case 17: {
                AdSharedPreferenceManager manager = (AdSharedPreferenceManager) this.primary;
                Context context = (Context) secondary;
                manager.getClass();
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    Object lock;
                    // Every preference field is loaded under manager.lock, and each one falls back
                    // to the manager's current value when its key is missing. Other code holding
                    // the lock therefore sees either the old state or the fully loaded state.
                    lock = manager.lock;
                    synchronized (lock) {
                        manager.preferences = sharedPreferences;
                        manager.editor = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        manager.useHttps = manager.preferences.getBoolean("use_https", manager.useHttps);
                        manager.contentUrlOptedOut = manager.preferences.getBoolean("content_url_opted_out", manager.contentUrlOptedOut);
                        manager.contentUrlHashes = manager.preferences.getString("content_url_hashes", manager.contentUrlHashes);
                        manager.gadIdless = manager.preferences.getBoolean("gad_idless", manager.gadIdless);
                        manager.contentVerticalOptedOut = manager.preferences.getBoolean("content_vertical_opted_out", manager.contentVerticalOptedOut);
                        manager.contentVerticalHashes = manager.preferences.getString("content_vertical_hashes", manager.contentVerticalHashes);
                        manager.versionCode = manager.preferences.getInt("version_code", manager.versionCode);
                        // When both flags are on, stored app settings are ignored and replaced
                        // with blank settings and a zero timestamp. Otherwise the stored JSON and
                        // update time are used, with the current settings as defaults.
                        if ((Boolean) zzbea.zzg.zze() && adclient.ClientFlags.INSTANCE.reader.zzc()) {
                            manager.appSettings = new zzbyq("", 0L);
                        } else {
                            String settingsJson = manager.preferences.getString("app_settings_json", manager.appSettings.zzd());
                            long lastUpdateMs = manager.preferences.getLong("app_settings_last_update_ms", manager.appSettings.zzb());
                            manager.appSettings = new zzbyq(settingsJson, lastUpdateMs);
                        }
                        manager.appLastBackgroundTimeMs = manager.preferences.getLong("app_last_background_time_ms", manager.appLastBackgroundTimeMs);
                        manager.requestInSessionCount = manager.preferences.getInt("request_in_session_count", manager.requestInSessionCount);
                        manager.firstAdRequestTimeMs = manager.preferences.getLong("first_ad_req_time_ms", manager.firstAdRequestTimeMs);
                        manager.neverPoolSlots = manager.preferences.getStringSet("never_pool_slots", manager.neverPoolSlots);
                        manager.displayCutout = manager.preferences.getString("display_cutout", manager.displayCutout);
                        manager.appMeasurementNpa = manager.preferences.getInt("app_measurement_npa", manager.appMeasurementNpa);
                        manager.sdAppMeasureNpa = manager.preferences.getInt("sd_app_measure_npa", manager.sdAppMeasureNpa);
                        manager.cachedLongValue = manager.preferences.getLong("", manager.cachedLongValue);
                        manager.inspectorInfo = manager.preferences.getString("inspector_info", manager.inspectorInfo);
                        manager.linkedDevice = manager.preferences.getBoolean("linked_device", manager.linkedDevice);
                        manager.linkedAdUnit = manager.preferences.getString("linked_ad_unit", manager.linkedAdUnit);
                        manager.inspectorUiStorage = manager.preferences.getString("inspector_ui_storage", manager.inspectorUiStorage);
                        manager.cachedStringValue = manager.preferences.getString("", manager.cachedStringValue);
                        manager.hasConsentForCookies = manager.preferences.getInt("gad_has_consent_for_cookies", manager.hasConsentForCookies);
                        try {
                            // A missing entry parses as an empty object. Malformed JSON is only
                            // logged, and the previous nativeAdvancedSettings stays.
                            String nativeSettings = manager.preferences.getString("native_advanced_settings", "{}");
                            manager.nativeAdvancedSettings = new JSONObject(nativeSettings);
                        } catch (JSONException e) {
                            int level = adutil.AdDebugLog.level;
                            app.session.AdLog.warn("Could not convert native advanced settings to json object", e);
                        }
                        // The loaded callback runs while the lock is still held, so it observes a
                        // complete state.
                        manager.onPreferencesLoaded();
                    }
                } catch (Throwable e) {
                    adruntime.AdRuntime.INSTANCE.crashReporter.zzg(e, "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    adutil.AdDebugLog.logException("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
                }
                return;
            }
            case 18: {
                executor.ExecutorThreadConfig threadConfig = (executor.ExecutorThreadConfig) secondary;
                // The StrictMode policy is set on the worker thread and stays in effect for every
                // later task on that thread. With it set, a network call kills the process.
                if (threadConfig.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build());
                }
                try {
                    ((Runnable) this.primary).run();
                } catch (Throwable e) {
                    threadConfig.throwableStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                    }
                }
                return;
            }
            case 19: {
                ads.loader.SignalCollector collector = (ads.loader.SignalCollector) this.primary;
                zzdnx[] results = (zzdnx[]) secondary;
                collector.getClass();
                // Only the first element is used, so the array must have at least one slot. A null
                // first result leaves the future unset.
                zzdnx first = results[0];
                if (first != null) {
                    collector.resultFuture.zzc(zzgot.zza(first));
                }
                return;
            }
            case 20:
                writeSignalsToCache();
                return;
            case 21: {
                adsignals.TaggingJsInterface jsInterface = (adsignals.TaggingJsInterface) this.primary;
                String url = (String) secondary;
                WebView webView = jsInterface.webView;
                Context context = jsInterface.context;
                Uri uri = Uri.parse(url);
                try {
                    zzbbz zzmN = zzbci.zzmN;
                    // The click signal is added by the signal appender only when the flag is on
                    // and an appender exists; otherwise the click-signal helper is used.
                    if ((Boolean) adclient.ClientFlags.INSTANCE.reader.zzd(zzmN)) {
                        zzfdg urlAppender = jsInterface.signalUrlAppender;
                        if (urlAppender != null) {
                            uri = urlAppender.zza(uri, context, webView, null);
                        } else {
                            uri = jsInterface.clickSignals.zzd(uri, context, webView, null);
                        }
                    } else {
                        uri = jsInterface.clickSignals.zzd(uri, context, webView, null);
                    }
                } catch (zzauv e) {
                    int level = adutil.AdDebugLog.level;
                    app.session.AdLog.info("Failed to append the click signal to URL: ", e);
                    adruntime.AdRuntime.INSTANCE.crashReporter.zzg(e, "TaggingLibraryJsInterface.recordClick");
                }
                jsInterface.urlPinger.zzb(uri.toString(), null, null, null);
                return;
            }
            case 22: {
                AppComponents components = (AppComponents) this.primary;
                components.ensureReady();
                // On the main thread this instance is posted again to the scheduler, so the work
                // runs on a later pass off the main thread.
                if (platform.ThreadChecks.isMainThread()) {
                    components.getScheduler().post(this);
                } else {
                    DelayedTask task = (DelayedTask) secondary;
                    // scheduledAt is cleared before execute(), so a task is executed at most once
                    // even if this runnable runs again. A zero scheduledAt means nothing is run.
                    int wasScheduled = task.scheduledAt != 0L ? 1 : count;
                    task.scheduledAt = 0L;
                    if (wasScheduled != 0) {
                        task.execute();
                    }
                }
                return;
            }
            case 23: {
                InstallReferrerConnection connection = (InstallReferrerConnection) secondary;
                AppRuntime runtime = connection.owner.runtime;
                TaskScheduler scheduler = runtime.scheduler;
                AppRuntime.requireInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", connection.packageName);
                zzbq referrerService = (zzbq) this.primary;
                try {
                    // The service is queried with only the package name. A null response or any
                    // exception is logged.
                    if (referrerService.zze(bundle) == null) {
                        AppLogger logger = runtime.logger;
                        AppRuntime.requireInitialized(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    AppLogger logger = runtime.logger;
                    AppRuntime.requireInitialized(logger);
                    logger.error.log("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                TaskScheduler schedulerAfter = runtime.scheduler;
                AppRuntime.requireInitialized(schedulerAfter);
                schedulerAfter.checkOnWorkerThread();
                // Every path through this branch ends by throwing this exception, after the
                // worker-thread check.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 24:
                initializeMeasurement();
                return;
            case 25: {
                EventProcessor processor = ((ServiceStub) secondary).processor;
                processor.ensureInitialized();
                zzah property = (zzah) this.primary;
                // The value from property.r.b() decides the action: null clears the conditional
                // property, anything else sets it. Both actions need app info for the property's
                // app id and do nothing when none is found.
                if (property.r.b() == null) {
                    processor.getClass();
                    String appId = property.p;
                    com.google.android.gms.common.internal.z.h(appId);
                    zzr appInfo = processor.getAppInfo(appId);
                    if (appInfo != null) {
                        processor.clearConditionalProperty(property, appInfo);
                    }
                } else {
                    processor.getClass();
                    String appId = property.p;
                    com.google.android.gms.common.internal.z.h(appId);
                    zzr appInfo = processor.getAppInfo(appId);
                    if (appInfo != null) {
                        processor.setConditionalProperty(property, appInfo);
                    }
                }
                return;
            }
            case 26: {
                zzcu callback = (zzcu) this.primary;
                app.analytics.BaseComponent analyticsComponent = (AnalyticsApi) secondary;
                AppRuntime runtime = (AppRuntime) analyticsComponent.runtime;
                AppRuntime sameRuntime = (AppRuntime) analyticsComponent.runtime;
                ScreenTracker screenTracker = runtime.screenTracker;
                AppRuntime.requireInitialized(screenTracker);
                AppRuntime trackerRuntime = (AppRuntime) screenTracker.runtime;
                ConsentStatus consentStatus = trackerRuntime.consentStatus;
                AppRuntime.requireInitialized(consentStatus);
                Long sessionId;
                // A session id is returned only when analytics storage consent is granted, the
                // session has not expired, and a non-zero id is stored. In all other cases the
                // callback gets null.
                if (!consentStatus.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AppLogger logger = trackerRuntime.logger;
                    AppRuntime.requireInitialized(logger);
                    logger.notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    AppRuntime.requireInitialized(consentStatus);
                    SessionState sessionState = consentStatus.sessionId;
                    trackerRuntime.clock.getClass();
                    if (!consentStatus.isSessionExpired(System.currentTimeMillis()) && sessionState.get() != 0L) {
                        sessionId = sessionState.get();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    EventUtils eventUtils = sameRuntime.eventUtils;
                    AppRuntime.requireInitialized(eventUtils);
                    eventUtils.returnLong(callback, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // The null result goes through zzb, and a RemoteException from the
                        // callback is logged, not thrown.
                        callback.zzb(null);
                    } catch (RemoteException e) {
                        AppLogger logger = sameRuntime.logger;
                        AppRuntime.requireInitialized(logger);
                        logger.error.log("getSessionId failed with exception", e);
                    }
                }
                return;
            }
            case 27:
                ((AnalyticsApi) secondary).setMeasurementEnabled((Boolean) this.primary, true);
                return;
            case 28: {
                app.analytics.BaseComponent analyticsComponent = (AnalyticsApi) secondary;
                AppRuntime runtime = (AppRuntime) analyticsComponent.runtime;
                ConsentStatus consentStatus = runtime.consentStatus;
                AppLogger logger = runtime.logger;
                AppRuntime.requireInitialized(consentStatus);
                consentStatus.checkOnWorkerThread();
                consentStatus.checkOnWorkerThread();
                ConsentSettingsTask stored = ConsentSettingsTask.parse(consentStatus.prefs().getString("dma_consent_settings", null));
                ConsentSettingsTask proposed = (ConsentSettingsTask) this.primary;
                int proposedSource = proposed.source;
                // The proposed DMA settings are stored only when their source outranks the stored
                // one. A lower-precedence proposal is logged and dropped without touching
                // preferences or the service.
                if (ConsentSettings.isHigherPrecedence(proposedSource, stored.source)) {
                    SharedPreferences.Editor editor = consentStatus.prefs().edit();
                    editor.putString("dma_consent_settings", proposed.serialized);
                    editor.apply();
                    AppRuntime.requireInitialized(logger);
                    logger.verbose.log("Setting DMA consent(FE)", proposed);
                    AppRuntime serviceRuntime = (AppRuntime) analyticsComponent.runtime;
                    // After storing, the service is told in one of two ways: through a
                    // ConsentSettingsTask when the service is available, or otherwise through a
                    // send with freshly built app info, only if DMA consent is supported.
                    if (serviceRuntime.getConsentManager().isServiceAvailable()) {
                        ConsentManager consentManager = serviceRuntime.getConsentManager();
                        consentManager.checkOnWorkerThread();
                        consentManager.checkInitialized();
                        consentManager.runOnService(new app.analytics.ConsentSettingsTask(consentManager, 1));
                    } else {
                        ConsentManager consentManager = serviceRuntime.getConsentManager();
                        consentManager.checkOnWorkerThread();
                        consentManager.checkInitialized();
                        if (consentManager.supportsDmaConsent()) {
                            zzr appInfo = consentManager.createAppInfo(false);
                            consentManager.runOnService(new ConsentSendTask(consentManager, appInfo));
                        }
                    }
                } else {
                    AppRuntime.requireInitialized(logger);
                    logger.info.log("Lower precedence consent source ignored, proposed source", proposedSource);
                }
                return;
            }
            default: {
                AnalyticsApi analytics = ((AppMeasurementDynamiteService) secondary).p.analytics;
                AppRuntime.requireInitialized(analytics);
                interceptors.DynamiteEventInterceptor interceptor = (interceptors.DynamiteEventInterceptor) this.primary;
                analytics.checkOnWorkerThread();
                analytics.checkInitialized();
                // Installing the same interceptor again is always allowed. For a different
                // interceptor, the condition given to z.k holds only when none is installed yet,
                // because count is still 0 here. The assignment that follows runs in both cases.
                EventInterceptor current = analytics.eventInterceptor;
                if (interceptor != current) {
                    com.google.android.gms.common.internal.z.k(current == null ? true : count != 0,
                            "EventInterceptor already set.");
                }
                analytics.eventInterceptor = interceptor;
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form, which shows the callback held in secondary. Every other
        // kind uses Object's default text.
        switch (this.kind) {
            case 0: {
                com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(TaskRunnable.class
                        .getSimpleName());
                return helper.addValue(this.secondary).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Same fields as the first constructor, but secondary comes before primary. The boolean is
     * never read and only distinguishes the signature.
     */
    public TaskRunnable(Object secondary, Object primary, int kind, boolean marker) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The third argument is ignored. The service goes to primary and the connection to secondary,
     * as kind 23 expects.
     */
    public TaskRunnable(InstallReferrerConnection connection, zzbq service, InstallReferrerConnection sameConnection) {
        kind = 23;
        this.primary = service;
        this.secondary = connection;
    }

    /**
     * Only the analytics object is checked for null; a null callback is stored and fails only when
     * the session-id branch uses it.
     */
    public TaskRunnable(AnalyticsApi analytics, zzcu callback) {
        kind = 26;
        this.primary = callback;
        Objects.requireNonNull(analytics);
        this.secondary = analytics;
    }

    public TaskRunnable(events.EventDispatcher dispatcher) {
        kind = 13;
        this.secondary = dispatcher;
        // Each dispatcher runnable gets its own new queue, which the kind 13 branch drains one
        // post per run.
        this.primary = new common.LinkedNode(16, false);
    }
}
