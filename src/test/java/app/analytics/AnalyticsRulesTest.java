package app.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzc;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsRulesTest {
    private final AppRuntime runtime = new AppRuntime(RuntimeEnvironment.getApplication());

    @Test
    public void configCacheLoadsOnMissAndCachesOnlyFoundConfigs() {
        ConfigDatabase database = new ConfigDatabase(runtime);
        ConfigManager manager = new ConfigManager(runtime, database);
        manager.initialized = true;
        ConfigCache cache = new ConfigCache(manager);

        // A miss on an empty database gives null and caches nothing, since the lookup after the
        // put finds the bytes.
        assertNull(cache.get("app"));
        database.configs.put("app", new byte[] {1, 2});
        zzc config = (zzc) cache.get("app");
        assertArrayEquals(new byte[] {1, 2}, config.data);
        assertSame(config, manager.cache.get("app"));
        database.configs.remove("app");
        // With the row removed, the same object still comes back, so a hit is served from the
        // manager's cache without reading the database.
        assertSame(config, cache.get("app"));
    }

    /**
     * Each call's method name is recorded before any throw, so failed calls also show up in calls,
     * and for every method the proxy returns null.
     */
    private static IMeasurementService service(List calls, boolean fail) {
        return (IMeasurementService) Proxy.newProxyInstance(IMeasurementService.class.getClassLoader(),
                new Class[] {IMeasurementService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (fail) {
                        throw new RemoteException("down");
                    }
                    return null;
                });
    }

    @Test
    public void consentIsMarkedSentOnlyAfterTheServiceAccepts() {
        ConsentManager manager = new ConsentManager(runtime);
        // With no service set, the task runs without setting lastSentMs.
        new ConsentSettingsTask(manager, 1).run();
        assertEquals(0L, manager.lastSentMs);

        List calls = new ArrayList();
        manager.service = service(calls, true);
        // The failing proxy throws RemoteException for kind 1's endSession and kind 2's
        // unregisterApp, so lastSentMs stays 0.
        new ConsentSettingsTask(manager, 1).run();
        new ConsentSettingsTask(manager, 2).run();
        assertEquals(0L, manager.lastSentMs);

        manager.service = service(calls, false);
        new ConsentSettingsTask(manager, 2).run();
        // Robolectric's SystemClock does not move between the run and this read unless the test
        // advances it, so the two values match exactly.
        assertEquals(SystemClock.elapsedRealtime(), manager.lastSentMs);
        // Three calls: the two failed ones and the successful unregisterApp, in run order.
        assertEquals(List.of("endSession", "unregisterApp", "unregisterApp"), calls);
    }
}
