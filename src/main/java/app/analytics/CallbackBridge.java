/*
 * Bundles several unrelated callbacks (image decoding and encoding, measurement events, billing
 * connection, trigger-URI registration, scheduler creation, task cleanup and a config lookup) into
 * one class whose two fields, primary and secondary, hold the collaborators for whichever callback
 * an instance is built for. Each method casts those fields to the types it expects, so an instance
 * works only for callbacks that match what it was constructed with, and any other cast fails with
 * ClassCastException. The trigger-URI callbacks share state on the EventLogger in secondary: the
 * registering flag, retryDelay, the pending trigger list and the retry task. Each of them ends by
 * either re-queuing the trigger or starting the next registration.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzoh;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.Collections;
import java.util.Objects;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import bitmap.MarkableInputBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.analytics.AppConfig;
import app.analytics.AppLogger;
import app.analytics.AppRuntime;
import app.analytics.ConfigManager;
import app.analytics.EventLogger;
import app.analytics.FeatureFlags;
import app.analytics.ScreenTracker;
import app.analytics.TriggerRetryTask;

import app.di.UnscopedProvider;

import app.priveria.splash.BackgroundTask;

import billing.BillingEventHandler;
import billing.BillingManager;

import scheduling.EventScheduler;
import scheduling.EventStore;
import scheduling.SchedulerConfig;

import clock.ClockSource;

import javax.inject.Provider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.FutureCallback;

import tasks.TaskListener;

import taskqueue.TaskRegistry;

public final class CallbackBridge implements Encoder, Downsampler.DecodeCallbacks, zzo, ResourceEncoder, FutureCallback, UnscopedProvider, OnCompleteListener, BillingClientStateListener {
    /**
     * Its type depends on the callback in use, and it stays null under the ScreenTracker
     * constructor; unlike secondary it is not final, so it can be replaced after construction.
     */
    public Object primary;
    /**
     * The second collaborator, cast per callback and fixed for the object's lifetime.
     */
    public final Object secondary;

    public CallbackBridge(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onDecodeComplete(BitmapPool recycler, Bitmap bitmap) {
        // The stream records any IOException hit while the decoder read it instead of throwing it,
        // so the failure is checked here once decoding ends.
        IOException exception = ((ExceptionPassthroughInputStream) this.secondary).getException();
        if (exception != null) {
            // The decoded bitmap will not be used, so it goes back to the pool before the error
            // propagates; a null bitmap is skipped.
            if (bitmap != null) {
                recycler.put(bitmap);
            }
            // sneakyThrow lets the checked IOException leave this method, whose signature declares
            // none.
            throw sneakyThrow(exception);
        }
    }

    public final void interceptEvent(String origin, String name, Bundle params, long timestampMs) {
        // A RemoteException from the zzda sink is logged as a warning and swallowed; if the
        // service's runtime p is null, the event is dropped without any log.
        try {
            ((zzda) this.primary).zze(origin, name, params, timestampMs);
        } catch (RemoteException e) {
            AppRuntime appRuntime = ((AppMeasurementDynamiteService) this.secondary).p;
            if (appRuntime != null) {
                AppLogger logger = appRuntime.logger;
                AppRuntime.requireInitialized(logger);
                logger.warn.log("Event interceptor threw exception", e);
            }
        }
    }

    @Override
    public final void onBillingSetupFinished(g_2 result) {
        BillingManager billingManager = (BillingManager) this.secondary;
        // A nonzero code a is treated as failure: the text b is logged and the method returns
        // before the BackgroundTask in primary is run.
        if (result.a != 0) {
            Log.e("BillingManager", "Error en la conexi\u00f3n a Google Play Billing: " + result.b);
            return;
        }
        // Marks the manager ready before the subscription details are preloaded.
        billingManager.ready = true;
        Log.d("BillingManager", "Servicio de facturaci\u00f3n conectado exitosamente.");
        Log.d("BillingManager", "preloadSubscriptionDetails: Called");
        if (!billingManager.ready) {
            Log.e("BillingManager", "BillingClient no est\u00e1 listo. Precarga abortada.");
        } else {
            // Builds an immutable one-element list holding productId; requireNonNull throws
            // NullPointerException for a null productId before any query is sent.
            Object[] ids = {billingManager.productId};
            ArrayList list = new ArrayList<>(1);
            Object id = ids[0];
            Objects.requireNonNull(id);
            list.add(id);
            // Results of the detail query go to a BillingEventHandler bound to the same manager.
            billingManager.queryProductDetails(Collections.unmodifiableList(list), new BillingEventHandler(billingManager));
        }
        ((BackgroundTask) this.primary).run();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Not ready any more, so the next splash connects again.
        ((BillingManager) this.secondary).ready = false;
    }

    /**
     * Adds this trigger's source r with its time q to the config's source-to-timestamp map, then
     * writes the whole map into a bundle as two parallel arrays; a source already present is
     * overwritten, so there is one entry per source.
     */
    public final void sendUriSources() {
        EventLogger eventLogger = (EventLogger) this.secondary;
        AppRuntime appRuntime = (AppRuntime) eventLogger.runtime;
        AppConfig config = appRuntime.config;
        AppRuntime.requireInitialized(config);
        SparseArray<Long> uriSources = config.triggerUriSources();
        zzoh trigger = (zzoh) this.primary;
        uriSources.put(trigger.r, Long.valueOf(trigger.q));
        AppConfig config2 = appRuntime.config;
        AppRuntime.requireInitialized(config2);
        // SparseArray iterates in ascending key order, so sources[i] pairs with timestamps[i]; for
        // example, entries {3:500} plus a trigger with r=1 and q=900 give sources [1,3] and
        // timestamps [900,500].
        int[] sources = new int[uriSources.size()];
        long[] timestamps = new long[uriSources.size()];
        for (int i = 0; i < uriSources.size(); i++) {
            sources[i] = uriSources.keyAt(i);
            timestamps[i] = uriSources.valueAt(i).longValue();
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sources);
        bundle.putLongArray("uriTimestamps", timestamps);
        config2.triggerUriBundle.store(bundle);
    }

    @Override // app.di.UnscopedProvider
    public final Object get() {
        ClockSource clockSource = new ClockSource(5);
        ClockSource clockSource2 = new ClockSource(4);
        return new EventScheduler(clockSource, clockSource2, SchedulerConfig.DEFAULT, (EventStore) ((Provider) this.primary).get(), (Provider) this.secondary);
    }

    @Override
    public final void onObtainBounds() {
        // Synchronizes on the buffer object itself while widening its mark limit to the current
        // buffer length.
        synchronized (((MarkableInputBuffer) this.primary)) {
            MarkableInputBuffer inputBuffer = (MarkableInputBuffer) this.primary;
            inputBuffer.markLimit = inputBuffer.buffer.length;
        }
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        // Re-wraps the drawable's bitmap as a BitmapResource tied to the pool in primary, so that
        // the bitmap encoder in secondary can write it; a drawable that is not a BitmapDrawable
        // fails with ClassCastException.
        Resource loaded = (Resource) obj;
        return ((BitmapEncoder) this.secondary).encode(new BitmapResource(((BitmapDrawable) loaded.get()).getBitmap(), (BitmapPool) this.primary), file, options);
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        // The transformed resource is what gets encoded, whatever the options say.
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public final void onComplete(Task configTask) {
        // Runs the same way whether the task succeeded or failed, since the task is never
        // inspected; it only unregisters the listener, holding the registry's lock.
        TaskRegistry registry = (TaskRegistry) this.primary;
        TaskListener listener = (TaskListener) this.secondary;
        synchronized (registry.lock) {
            registry.listeners.remove(listener);
        }
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public final void onFailure(Throwable th) {
        zzoh trigger = (zzoh) this.primary;
        EventLogger eventLogger = (EventLogger) this.secondary;
        // Clears registering first, so no outcome below leaves a registration marked as in flight.
        eventLogger.assertWorkerThread();
        eventLogger.registering = false;
        AppRuntime appRuntime = (AppRuntime) eventLogger.runtime;
        // The outcome codes are 1 for retriable, 2 for retry with a growing delay and 3 for
        // dropping the URI; code 2 also covers every unclassified failure, including one with a
        // null message.
        int code = 2;
        // Error classification only applies when the flag is enabled; otherwise the failure is retried with backoff.
        if (appRuntime.settings.isEnabled(null, FeatureFlags.CLASSIFY_TRIGGER_ERRORS)) {
            String message = th.getMessage();
            // Reset on each classified failure, then set again only for a retriable error whose
            // message mentions Background.
            eventLogger.backgroundRestricted = false;
            if (message != null) {
                // An IllegalStateException, a message mentioning garbage collection, or a class
                // whose simple name is ServiceUnavailableException all count as retriable.
                if ((th instanceof IllegalStateException) || message.contains("garbage collected") || th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        eventLogger.backgroundRestricted = true;
                    }
                    code = 1;
                } else if ((th instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) {
                    code = 3;
                }
            }
        }
        // Maps codes 1, 2 and 3 to 0, 1 and 2 for the branches below.
        int ordinal = code - 1;
        AppLogger appLogger = appRuntime.logger;
        // Retriable: the trigger is re-queued and the delay reset, but no retry is scheduled here.
        if (ordinal == 0) {
            AppRuntime.requireInitialized(appLogger);
            appLogger.warn.log("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", AppLogger.safe(appRuntime.identity.getAppId()), AppLogger.safe(th.toString()));
            eventLogger.retryDelay = 1;
            eventLogger.pendingTriggers().add(trigger);
            return;
        }
        // Code 3: sendUriSources still records this trigger's source and time, and then the next
        // registration starts.
        if (ordinal != 1) {
            AppRuntime.requireInitialized(appLogger);
            appLogger.error.log("registerTriggerAsync failed. Dropping URI. App ID, Throwable", AppLogger.safe(appRuntime.identity.getAppId()), th);
            sendUriSources();
            eventLogger.retryDelay = 1;
            eventLogger.registerNext();
            return;
        }
        eventLogger.pendingTriggers().add(trigger);
        // Once the delay exceeds the MAX_TRIGGER_RETRY_DELAY value, it resets to 1 and the trigger
        // waits in the queue with no retry scheduled.
        if (eventLogger.retryDelay > ((Integer) FeatureFlags.MAX_TRIGGER_RETRY_DELAY.get(null)).intValue()) {
            eventLogger.retryDelay = 1;
            AppRuntime.requireInitialized(appLogger);
            appLogger.warn.log("registerTriggerAsync failed. May try later. App ID, throwable", AppLogger.safe(appRuntime.identity.getAppId()), AppLogger.safe(th.toString()));
            return;
        }
        AppRuntime.requireInitialized(appLogger);
        appLogger.warn.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", AppLogger.safe(appRuntime.identity.getAppId()), AppLogger.safe(String.valueOf(eventLogger.retryDelay)), AppLogger.safe(th.toString()));
        int delaySeconds = eventLogger.retryDelay;
        // The retry task is created once and reused for later failures.
        if (eventLogger.retryTask == null) {
            eventLogger.retryTask = new TriggerRetryTask(eventLogger, appRuntime, 1);
        }
        eventLogger.retryTask.schedule(delaySeconds * 1000L);
        // Doubles the delay: starting from 1, retries are scheduled after 1, 2, 4, 8 seconds and
        // so on, until the delay passes the maximum.
        eventLogger.retryDelay = eventLogger.retryDelay + delaySeconds;
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public final void onSuccess(Object obj) {
        EventLogger eventLogger = (EventLogger) this.secondary;
        // On success the source timestamps are saved, the in-flight flag is cleared and the
        // backoff is reset before the next registration begins.
        eventLogger.assertWorkerThread();
        sendUriSources();
        eventLogger.registering = false;
        eventLogger.retryDelay = 1;
        AppLogger logger = ((AppRuntime) eventLogger.runtime).logger;
        AppRuntime.requireInitialized(logger);
        logger.debug.log("Successfully registered trigger URI", ((zzoh) this.primary).p);
        eventLogger.registerNext();
    }

    @Override // com.google.android.gms.internal.measurement.zzo
    public final String zza(String str) {
        Map map = (Map) ((ConfigManager) this.secondary).valuesByKey.get((String) this.primary);
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }

    /**
     * Gives the same result as the two-argument constructor but takes secondary first; the boolean
     * only selects this overload.
     */
    public CallbackBridge(Object secondary, Object primary, boolean swapped) {
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * primary stays null here.
     */
    public CallbackBridge(ScreenTracker screenTracker) {
        this.secondary = screenTracker;
    }

    /**
     * Starts primary as an empty HashMap, paired with the clock in secondary.
     */
    public CallbackBridge(ClockSource clockSource) {
        this.primary = new HashMap();
        this.secondary = clockSource;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original Throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw, since the method
        // never returns.
        throw (T) thrown;
    }
}
