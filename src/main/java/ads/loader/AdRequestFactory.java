/*
 * Builds a new AdRequestHandler on every zzb call from twelve stored sources plus one executor
 * fetched directly. Each source is asked for its value at that moment, so the handler sees current
 * values rather than ones fixed at construction.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzauu;
import com.google.android.gms.internal.ads.zzbdn;
import com.google.android.gms.internal.ads.zzbdo;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzchs;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzfdg;
import com.google.android.gms.internal.ads.zzfeb;
import com.google.android.gms.internal.ads.zzfgc;
import com.google.android.gms.internal.ads.zzfjv;
import com.google.android.gms.internal.ads.zzgpd;
import com.google.android.gms.internal.ads.zzhpx;
import com.google.android.gms.internal.ads.zzhqg;

import java.util.concurrent.ScheduledExecutorService;

public final class AdRequestFactory implements zzhpx {

    public final zzhqg appProvider;
    public final zzhqg contextProvider;
    public final zzhqg infoProvider;
    public final zzhqg consentProvider;
    public final zzhqg executorProvider;
    public final zzhqg signalProvider;
    public final zzhqg clockProvider;
    public final zzhqg settingsProvider;
    public final zzhqg adConfigProvider;
    public final zzhqg packageProvider;
    public final zzhqg sourceProvider;
    public final zzhqg contextHolderProvider;

    /**
     * Some parameters arrive typed as zzchd, zzchs or zzbdo but are stored as zzhqg. zzb later
     * casts them back to those types to call their own zza or zzb, so the concrete types passed
     * here must match those casts.
     */
    public AdRequestFactory(zzhpx appProvider, zzchd contextProvider, zzhqg infoProvider, zzhqg consentProvider, zzhqg executorProvider, zzhqg signalProvider, zzhqg clockProvider, zzchs settingsProvider, zzbdo adConfigProvider, zzhqg packageProvider, zzhqg sourceProvider, zzhqg contextHolderProvider) {
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.infoProvider = infoProvider;
        this.consentProvider = consentProvider;
        this.executorProvider = executorProvider;
        this.signalProvider = signalProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.adConfigProvider = adConfigProvider;
        this.packageProvider = packageProvider;
        this.sourceProvider = sourceProvider;
        this.contextHolderProvider = contextHolderProvider;
    }

    @Override
    public final Object zzb() {
        // Java evaluates arguments left to right, so the sources are queried in constructor order,
        // with zzfgc.zzc() taken fifth between consentProvider and executorProvider. A source that
        // yields a value of another type throws ClassCastException at its cast, and sources later
        // in the list are then not queried. Three sources are read through zza or zzb on their
        // concrete types instead of the zzhqg zzb.
        return new AdRequestHandler((zzcgv) appProvider.zzb(), ((zzchd) contextProvider).zza(), (zzauu) infoProvider.zzb(), (zzfeb) consentProvider.zzb(), zzfgc.zzc(), (ScheduledExecutorService) executorProvider.zzb(), (zzdsr) signalProvider.zzb(), (zzfjv) clockProvider.zzb(), ((zzchs) settingsProvider).zza(), ((zzbdo) adConfigProvider).zzb(), (zzfdg) packageProvider.zzb(), (AdSettings) sourceProvider.zzb(), (AdContext) contextHolderProvider.zzb());
    }
}
