// Stand-in for a closed Google Analytics for Firebase internal (the analytics front end: consent, collection and the event interceptor): only the members this project calls.
package measurement;

import java.util.concurrent.atomic.AtomicReference;

import app.analytics.AppRuntime;
import app.analytics.BaseComponent;

public final class AnalyticsApi extends BaseComponent {
    public ConsentSettings consent;
    public ConsentSettingsTask dmaConsent;
    public TcfPreferenceListener tcfListener;
    public DeferredTask tcfTask;
    public DeferredTask triggerFetchTask;
    public final ConsentTracker consentTracker;
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public EventInterceptor eventInterceptor;
    public boolean collectionEnabled;

    public AnalyticsApi(AppRuntime runtime) {
        super(runtime);
        consentTracker = new ConsentTracker(runtime);
    }

    public final void checkOnWorkerThread() {
        assertWorkerThread();
    }

    /** Keeps the given settings; stored says whether they also go to the preferences. */
    public final void setConsent(ConsentSettings settings, boolean stored) {
        consent = settings;
    }

    public final void applyConsent(ConsentSettings settings) {
        consent = settings;
        consentTracker.deferred = !settings.isGranted(app.analytics.ConsentType.ANALYTICS_STORAGE);
    }

    public final void setDmaConsent(ConsentSettingsTask settings, boolean stored) {
        dmaConsent = settings;
    }

    public final void refreshTcfData() {
        if (tcfTask != null) {
            tcfTask.schedule(0L);
        }
    }

    public final void onCollectionEnabled() {
        collectionEnabled = true;
    }

    public final void setMeasurementEnabled(Boolean enabled, boolean fromApp) {
        collectionEnabled = enabled == null || enabled;
    }
}
