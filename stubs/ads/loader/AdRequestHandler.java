// Stand-in for a closed Google Mobile Ads SDK internal (the ad request handler AdRequestFactory assembles): keeps what it is handed.
package ads.loader;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzauu;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzfdg;
import com.google.android.gms.internal.ads.zzfeb;
import com.google.android.gms.internal.ads.zzfjv;
import com.google.android.gms.internal.ads.zzgpd;

import java.util.concurrent.ScheduledExecutorService;

public final class AdRequestHandler {
    public final zzcgv app;
    public final Context context;
    public final zzauu info;
    public final zzfeb consent;
    public final zzgpd backgroundExecutor;
    public final ScheduledExecutorService scheduledExecutor;
    public final zzdsr signals;
    public final zzfjv clock;
    public final VersionInfoParcel versionInfo;
    public final Object adConfig;
    public final zzfdg packageSource;
    public final AdSettings settings;
    public final AdContext adContext;

    public AdRequestHandler(zzcgv app, Context context, zzauu info, zzfeb consent, zzgpd backgroundExecutor, ScheduledExecutorService scheduledExecutor, zzdsr signals, zzfjv clock, VersionInfoParcel versionInfo, Object adConfig, zzfdg packageSource, AdSettings settings, AdContext adContext) {
        this.app = app;
        this.context = context;
        this.info = info;
        this.consent = consent;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduledExecutor = scheduledExecutor;
        this.signals = signals;
        this.clock = clock;
        this.versionInfo = versionInfo;
        this.adConfig = adConfig;
        this.packageSource = packageSource;
        this.settings = settings;
        this.adContext = adContext;
    }
}
