/*
 * Keeps the context, timeout, package info, config source and executor needed to collect an ad
 * signal, and offers static helpers that write signal fields into a request Bundle. Two helpers
 * consult values read from the flag registry: one gates whether a signal is added, and one gives
 * the entry count limit.
 */
package ads.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzdnx;
import com.google.android.gms.internal.ads.zzdru;

import java.util.concurrent.ScheduledExecutorService;

public final class SignalCollector {

    public final Context context;
    public final long timeoutMillis;
    public final PackageInfo packageInfo;
    public final ConfigSource configSource;
    public final ScheduledExecutorService executor;
    /**
     * Each collector owns its own result future, created empty at construction.
     */
    public final zzcas<zzdnx> resultFuture = new zzcas<>();

    public SignalCollector(Context context, long timeoutMillis, PackageInfo packageInfo, ConfigSource configSource, ScheduledExecutorService executor) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;
        this.packageInfo = packageInfo;
        this.configSource = configSource;
        this.executor = executor;
    }

    public static final void putAdSignal(Bundle bundle, zzdru signal) {
        // The signal is written only when the zzid flag is true; otherwise the bundle is left
        // unchanged and signal.zza() is never called.
        if (((Boolean) adconfig.FlagRegistry.INSTANCE.flags.zzd(zzbci.zzid)).booleanValue()) {
            String value = signal.zza();
            adutil.BundleUtil.putSignal(adruntime.AdServices.INSTANCE.signalRegistry, bundle, value);
        }
    }

    public static final void putRequestCount(int i, Bundle bundle) {
        // "sod_h" is always false, and "cmr" stores i minus one, so i=3 writes 2 and i=0 writes
        // -1.
        bundle.putBoolean("sod_h", false);
        bundle.putInt("cmr", i - 1);
    }

    public final boolean isAtLimit() {
        // The limit is inclusive: with the zzic flag at 5, five or more entries return true and
        // four return false.
        return this.configSource.entries().size() >= ((Integer) adconfig.FlagRegistry.INSTANCE.flags.zzd(zzbci.zzic)).intValue();
    }
}
