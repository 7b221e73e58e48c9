// Stand-in for a closed Google Analytics for Firebase internal (the runtime that owns the measurement components): only the members this project calls.
package app.analytics;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import m2.DefaultClock;

public final class AppRuntime implements AppComponents {
    public final Context context;
    public final DefaultClock clock = new DefaultClock();
    public final AppLogger logger = new AppLogger();
    public final TaskScheduler scheduler;
    public final ConsentStatus consentStatus;
    public ServiceTask serviceTask;
    public final AppConfig config = new AppConfig(this);
    public final MeasurementSettings settings = new MeasurementSettings();
    public measurement.AppIdentity identity;
    public final EventUtils eventUtils = new EventUtils(this);
    public final measurement.AnalyticsApi analytics = new measurement.AnalyticsApi(this);
    public measurement.AppLifecycleComponent lifecycle;
    public measurement.LocalStore localStore;
    public ConsentManager consentManager;
    public measurement.UploadJobComponent uploadJobs;
    public boolean started;
    public ScreenTracker screenTracker;
    public final SessionTask sessionTask = new SessionTask(this);
    public final EventLogger eventLogger = new EventLogger(this);
    public final long startTimeMs = System.currentTimeMillis();
    public String appIdOverride;
    public Boolean measurementEnabled;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();

    public AppRuntime(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.scheduler = new TaskScheduler(this);
        this.consentStatus = new ConsentStatus(this);
        this.screenTracker = new ScreenTracker(this);
        this.config.sessionState = new SessionState(consentStatus, "last_pause_time", 0L);
        this.serviceTask = new ServiceTask(this);
    }

    public final measurement.AppIdentity getIdentity() {
        requireInitialized(identity);
        return identity;
    }

    public final measurement.LocalStore getLocalStore() {
        requireInitialized(localStore);
        return localStore;
    }

    /** The component that keeps the current screen. */
    public final SessionTask getActivityTracker() {
        requireInitialized(sessionTask);
        return sessionTask;
    }

    public final ConsentManager getConsentManager() {
        requireInitialized(consentManager);
        return consentManager;
    }

    /** 0 when measurement is on; else why it is off: 1 deactivated, 3 turned off by the app, 4 disabled in the manifest. */
    public final int getMeasurementState() {
        if (Boolean.TRUE.equals(config.getBoolean("firebase_analytics_collection_deactivated"))) {
            return 1;
        }
        if (Boolean.FALSE.equals(measurementEnabled)) {
            return 3;
        }
        if (Boolean.FALSE.equals(config.getBoolean("firebase_analytics_collection_enabled"))) {
            return 4;
        }
        return 0;
    }

    public final boolean isEnabled() {
        return getMeasurementState() == 0;
    }

    public final boolean hasUploadPermissions() {
        return eventUtils.hasPermission("android.permission.INTERNET") && eventUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE");
    }

    @Override
    public final void ensureReady() {
        requireInitialized(scheduler);
    }

    /** Throws unless the component exists and, where it has an initialization step, has taken it. */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof BaseComponent) {
            ((BaseComponent) component).checkInitialized();
        }
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final TaskScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public final ConsentStatus getPreferences() {
        return consentStatus;
    }

    @Override
    public final DefaultClock getClock() {
        return clock;
    }

    @Override
    public final AppLogger getLogger() {
        return logger;
    }
}
