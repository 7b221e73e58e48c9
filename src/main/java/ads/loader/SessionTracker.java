/*
 * Plays one of several roles chosen by kind, and the role decides what value holds. The roles
 * include a session tracker over a ScreenTracker, a per-type map of consent sources, latch or
 * task-completion callbacks, an error-event relay, a log router and a list-copying continuation.
 * Each method casts value to the type it needs, so calling a method outside its role throws
 * ClassCastException. The session methods share the ConsentStatus flags: checkForeground and
 * onActivityTick set sessionPending, and startSession stamps a new session id and clears that
 * flag.
 */
package ads.loader;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzdeo;
import com.google.android.gms.internal.ads.zzgoq;
import com.google.android.gms.internal.measurement.zzr;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.analytics.AppConfig;
import app.analytics.AppLogger;
import app.analytics.AppRuntime;
import app.analytics.ConfigManager;
import app.analytics.ConsentCallback;
import app.analytics.ConsentCodes;
import app.analytics.ConsentSource;
import app.analytics.ConsentStatus;
import app.analytics.ConsentType;
import app.analytics.EventLogger;
import measurement.LogChannel;
import app.analytics.LogSink;
import app.analytics.ScreenTracker;

public final class SessionTracker implements zzgoq, zzr, LogSink, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnCanceledListener {

    // kind selects which role this instance plays and how value is interpreted
    public final int kind;
    /**
     * Its type depends on the constructor and kind. For example, then expects a List, so it needs
     * an instance built through the (Object, int) constructor.
     */
    public final Object value;

    public SessionTracker(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    /**
     * Copies the given entries into a fresh EnumMap, so later changes to either map do not affect
     * the other; the kind is fixed at 2.
     */
    public SessionTracker(EnumMap enumMap) {
        this.kind = 2;
        this.value = new EnumMap(ConsentType.class);
        ((EnumMap) this.value).putAll(enumMap);
    }

    /**
     * Kind 2 starts with an empty consent map, 11 with a one-count latch and 12 with a
     * TaskCompletionSource. Any other kind gets an empty LinkedHashSet.
     */
    public SessionTracker(int i) {
        this.kind = i;
        switch (i) {
            case 2: {
                this.value = new EnumMap(ConsentType.class);
                break;
            }
            case 11: {
                this.value = new CountDownLatch(1);
                break;
            }
            case 12: {
                this.value = new com.google.android.gms.tasks.TaskCompletionSource();
                break;
            }
            default: {
                this.value = new LinkedHashSet();
                break;
            }
        }
    }

    public static SessionTracker fromConsentString(String str) {
        // Only a string of exactly one character is decoded. Null, empty or longer strings give
        // UNINITIALIZED, and the result always has kind 3.
        return new SessionTracker(!TextUtils.isEmpty(str) && str.length() <= 1 ? ConsentCodes.statusForCode(str.charAt(0)) : measurement.ConsentValue.UNINITIALIZED, 3);
    }

    /**
     * Checks expiry against the wall clock rather than a passed time. When the session is expired,
     * it sets sessionPending before looking at process importance, so a background process leaves
     * the flag set and the next onActivityTick starts the session.
     */
    public void checkForeground() {
        ScreenTracker tracker = (ScreenTracker) this.value;
        tracker.assertWorkerThread();
        AppRuntime runtime = (AppRuntime) tracker.runtime;
        ConsentStatus appConfig = runtime.consentStatus;
        AppRuntime.requireInitialized(appConfig);
        if (appConfig.isSessionExpired(System.currentTimeMillis())) {
            ConsentStatus appConfig2 = runtime.consentStatus;
            AppRuntime.requireInitialized(appConfig2);
            appConfig2.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            if (runningAppProcessInfo.importance != 100) {
                return;
            }
            AppLogger logger = runtime.logger;
            AppRuntime.requireInitialized(logger);
            logger.debug.log("Detected application was in foreground");
            startSession(System.currentTimeMillis());
        }
    }

    /**
     * Called with a time in milliseconds. It records j as the last active time after the expiry
     * check, so expiry is measured from the previous tick, and it then starts a session if any
     * path left sessionPending set.
     */
    public void onActivityTick(long j) {
        ScreenTracker tracker = (ScreenTracker) this.value;
        tracker.assertWorkerThread();
        tracker.checkInitialized();
        AppRuntime runtime = (AppRuntime) tracker.runtime;
        ConsentStatus appConfig = runtime.consentStatus;
        AppRuntime.requireInitialized(appConfig);
        // On expiry the activity tracker is told of the new session before startSession runs
        // below.
        if (appConfig.isSessionExpired(j)) {
            AppRuntime.requireInitialized(appConfig);
            appConfig.sessionPending.set(true);
            runtime.getActivityTracker().onNewSession();
        }
        AppRuntime.requireInitialized(appConfig);
        appConfig.lastActiveTime.set(j);
        if (appConfig.sessionPending.get()) {
            startSession(j);
        }
    }

    /**
     * Maps numeric codes to sources: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST and 30
     * gives INITIALIZATION. Any other value, such as 15, gives UNSET, and an existing entry for
     * the type is overwritten.
     */
    public void setConsentFromCode(ConsentType consentType, int i) {
        ConsentSource consentSource;
        EnumMap enumMap = (EnumMap) this.value;
        if (i == -30) {
            consentSource = ConsentSource.TCF;
        } else if (i == -20) {
            consentSource = ConsentSource.API;
        } else if (i == -10) {
            consentSource = ConsentSource.MANIFEST;
        } else if (i != 0) {
            consentSource = i != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
        } else {
            consentSource = ConsentSource.API;
        }
        enumMap.put(consentType, consentSource);
    }

    /**
     * Does nothing when the runtime is disabled, in which case sessionPending stays as it was and
     * a later tick retries. The order matters: the id is stored and the pending flag cleared
     * before the "_s" event is logged.
     */
    public void startSession(long j) {
        ScreenTracker tracker = (ScreenTracker) this.value;
        tracker.assertWorkerThread();
        AppRuntime runtime = (AppRuntime) tracker.runtime;
        if (runtime.isEnabled()) {
            ConsentStatus appConfig = runtime.consentStatus;
            AppRuntime.requireInitialized(appConfig);
            appConfig.lastActiveTime.set(j);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AppLogger logger = runtime.logger;
            AppRuntime.requireInitialized(logger);
            logger.debug.log("Session started, time", elapsedRealtime);
            // The session id is the start time in whole seconds, so 12345678 ms gives 12345, and
            // two starts within the same second share an id.
            Long sessionId = Long.valueOf(j / 1000);
            EventLogger eventLogger = runtime.eventLogger;
            AppRuntime.requireInitialized(eventLogger);
            eventLogger.setProperty(j, sessionId, "auto", "_sid");
            AppRuntime.requireInitialized(appConfig);
            appConfig.sessionId.set(sessionId.longValue());
            appConfig.sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            AppRuntime.requireInitialized(eventLogger);
            eventLogger.logEvent("auto", "_s", bundle, j);
            // The "_ssr" event is logged only for a non-empty referrer, and it carries the
            // referrer under "_ffr".
            String referrer = appConfig.referrer.g();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                AppRuntime.requireInitialized(eventLogger);
                eventLogger.logEvent("auto", "_ssr", bundle2, j);
            }
        }
    }

    public void setConsentState(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.value).put(consentType, consentSource);
    }

    /**
     * Passes only the exception message to zzdeo, so the stack trace is dropped and the message
     * may be null.
     */
    @Override
    public final void zza(Throwable th) {
        ((zzdeo) this.value).zzb(th.getMessage());
    }

    /**
     * Only an empty or null first argument is accepted; the bundle is dispatched as an "_err"
     * event stamped with the current wall time. Any non-empty value throws IllegalStateException.
     */
    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        EventLogger eventLogger = (EventLogger) this.value;
        if (TextUtils.isEmpty(str)) {
            eventLogger.dispatchEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public final void zzb(Object obj) {
        ((zzdeo) this.value).zza((ConsentCallback) obj);
    }

    /**
     * Cancellation and failure release the latch the same way success does, so a waiter wakes on
     * any outcome and must check the task itself.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * For kind 9, value is another SessionTracker, presumably kind 12, whose TaskCompletionSource
     * is completed with null. A second success on the same source throws, because a
     * TaskCompletionSource can be completed only once.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 9: {
                ((com.google.android.gms.tasks.TaskCompletionSource) ((SessionTracker) this.value).value).setResult(null);
                return;
            }
            default: {
                ((CountDownLatch) this.value).countDown();
                return;
            }
        }
    }

    /**
     * Ignores the incoming task and hands c_2.n a fresh ArrayList copy of the stored list, so the
     * stored list itself is not passed on.
     */
    @Override
    public final Object then(com.google.android.gms.tasks.Task configTask) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((List) this.value);
        return com.google.android.play.core.appupdate.c_2.n(arrayList);
    }

    @Override
    public String toString() {
        // Kind 2 encodes the map as "1" followed by one code per ConsentType in declaration order,
        // with UNSET for any missing type. With three types and nothing stored, that is "1" plus
        // UNSET's code three times.
        switch (this.kind) {
            case 2: {
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.value).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(consentSource.code);
                }
                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * The level i is one-based and selects the channel: 1 gives verbose, 2 gives an error channel,
     * 4 gives debug, 5 gives a warning channel, and 3 or any other value gives info. For errors
     * and warnings, z picks the service channel; otherwise z2 false picks internal and z2 true
     * picks the plain one. For example, i=2 with z false and z2 true logs to error.
     */
    @Override
    public final void log(int i, String str, List list, boolean z, boolean z2) {
        LogChannel channel;
        ConfigManager manager = (ConfigManager) this.value;
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        AppLogger logger = ((AppRuntime) manager.runtime).logger;
                        AppRuntime.requireInitialized(logger);
                        channel = logger.info;
                    } else if (z) {
                        AppLogger logger = ((AppRuntime) manager.runtime).logger;
                        AppRuntime.requireInitialized(logger);
                        channel = logger.serviceWarning;
                    } else if (!z2) {
                        AppLogger logger = ((AppRuntime) manager.runtime).logger;
                        AppRuntime.requireInitialized(logger);
                        channel = logger.internalWarning;
                    } else {
                        AppLogger logger = ((AppRuntime) manager.runtime).logger;
                        AppRuntime.requireInitialized(logger);
                        channel = logger.warn;
                    }
                } else {
                    AppLogger logger = ((AppRuntime) manager.runtime).logger;
                    AppRuntime.requireInitialized(logger);
                    channel = logger.debug;
                }
            } else if (z) {
                AppLogger logger = ((AppRuntime) manager.runtime).logger;
                AppRuntime.requireInitialized(logger);
                channel = logger.serviceError;
            } else if (!z2) {
                AppLogger logger = ((AppRuntime) manager.runtime).logger;
                AppRuntime.requireInitialized(logger);
                channel = logger.internalError;
            } else {
                AppLogger logger = ((AppRuntime) manager.runtime).logger;
                AppRuntime.requireInitialized(logger);
                channel = logger.error;
            }
        } else {
            AppLogger logger = ((AppRuntime) manager.runtime).logger;
            AppRuntime.requireInitialized(logger);
            channel = logger.verbose;
        }
        // Only one to three arguments are forwarded. An empty list or one with more than three
        // logs the bare message and drops every argument.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(str);
                } else {
                    channel.log(str, list.get(0), list.get(1), list.get(2));
                }
            } else {
                channel.log(str, list.get(0), list.get(1));
            }
        } else {
            channel.log(str, list.get(0));
        }
    }
}
