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
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();

    public AppRuntime(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.scheduler = new TaskScheduler(this);
        this.consentStatus = new ConsentStatus(this);
        this.serviceTask = new ServiceTask(this);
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
