package ads.loader;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzauu;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbdo;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzchs;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzfdg;
import com.google.android.gms.internal.ads.zzfeb;
import com.google.android.gms.internal.ads.zzfgc;
import com.google.android.gms.internal.ads.zzfjv;
import com.google.android.gms.internal.ads.zzhqg;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;

public class AdRequestFactoryTest {

    @Test
    public void eachCallBuildsAFreshHandlerFromTheProvidersInOrder() {
        zzcgv app = new zzcgv();
        zzauu info = new zzauu();
        zzfeb consent = new zzfeb();
        ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();
        zzdsr signals = new zzdsr();
        zzfjv clock = new zzfjv();
        VersionInfoParcel version = new VersionInfoParcel("afma-sdk-a-v1");
        zzbbz flag = new zzbbz("gads:test", "config");
        zzfdg packages = new zzfdg();
        AdSettings settings = new AdSettings();
        AdContext adContext = new AdContext();
        AdRequestFactory factory = new AdRequestFactory(() -> app, new zzchd(null), value(info), value(consent), value(scheduled),
                value(signals), value(clock), new zzchs(version), new zzbdo(flag), value(packages), value(settings), value(adContext));

        AdRequestHandler handler = (AdRequestHandler) factory.zzb();

        assertSame(app, handler.app);
        assertSame(info, handler.info);
        assertSame(consent, handler.consent);
        assertSame(zzfgc.zzc(), handler.backgroundExecutor);
        assertSame(scheduled, handler.scheduledExecutor);
        assertSame(signals, handler.signals);
        assertSame(clock, handler.clock);
        assertSame(version, handler.versionInfo);
        assertSame("config", handler.adConfig);
        assertSame(packages, handler.packageSource);
        assertSame(settings, handler.settings);
        assertSame(adContext, handler.adContext);
        assertNotSame(handler, factory.zzb());
        scheduled.shutdown();
    }

    private static zzhqg value(Object value) {
        return () -> value;
    }
}
