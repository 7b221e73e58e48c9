// Stand-in for a closed Google Analytics for Firebase internal (its event helpers): only the members this project calls.
package app.analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcu;

import java.util.concurrent.atomic.AtomicLong;

public final class EventUtils extends BaseComponent {
    public boolean initialized;
    public final AtomicLong randomSeed = new AtomicLong();

    public EventUtils(AppRuntime runtime) {
        super(runtime);
    }

    public final void checkOnWorkerThread() {
        assertWorkerThread();
    }

    /** Names are 1 to 40 letters, digits or underscores, starting with a letter. */
    public final boolean isValidName(String type, String name) {
        boolean valid = name != null && name.matches("[A-Za-z][A-Za-z0-9_]{0,39}");
        if (!valid) {
            ((AppRuntime) runtime).logger.error.log("Invalid " + type + " name", name);
        }
        return valid;
    }

    /** Copies the source entries into the target; existing keys are kept unless overwrite. */
    public static void applyParams(Bundle source, Bundle target, boolean overwrite) {
        if (source == null || target == null) {
            return;
        }
        Bundle copy = new Bundle(source);
        if (!overwrite) {
            for (String key : target.keySet()) {
                copy.remove(key);
            }
        }
        target.putAll(copy);
    }

    public final boolean isDebugApp(String appName, String debugPackage) {
        return appName != null && appName.equals(debugPackage);
    }

    /** 1 when the platform can deliver trigger URIs (Android 13 and above), else 0. */
    public final long getTriggerUriSupport() {
        return android.os.Build.VERSION.SDK_INT >= 33 ? 1L : 0L;
    }

    public final boolean hasPermission(String permission) {
        return ((AppRuntime) runtime).context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        return isComponentEnabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", false);
    }

    public static boolean isServiceEnabled(Context context) {
        return isComponentEnabled(context, "com.google.android.gms.measurement.AppMeasurementService", true);
    }

    private static boolean isComponentEnabled(Context context, String className, boolean service) {
        try {
            ComponentName name = new ComponentName(context, className);
            PackageManager pm = context.getPackageManager();
            return (service ? pm.getServiceInfo(name, 0) : pm.getReceiverInfo(name, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void returnLong(zzcu callback, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            callback.zzb(bundle);
        } catch (RemoteException e) {
            ((AppRuntime) runtime).logger.warn.log("Error returning long value to wrapper", e);
        }
    }
}
