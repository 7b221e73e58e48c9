package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The parts of a phone that Robolectric leaves to its user: the audio decoder, the navigation bar, touches and the services. */
public class Host {
    /**
     * One controller for each manifest service in the build, built once before the app starts.
     */
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * created holds services whose onCreate has run; stopped holds stop requests waiting for all
     * bindings to end.
     */
    private final Set<ComponentName> created = new HashSet<>();
    private final Set<ComponentName> stopped = new HashSet<>();

    /** The device's MP3 decoder, as a phone has one: it hands the stream's bytes on as they are. */
    public static void registerAudioDecoder() {
        // Without an entry in the codec list, a lookup for audio/mpeg at 44100 Hz stereo finds no
        // decoder.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("audio.mpeg.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)).build())
                .build());
        ShadowMediaCodec.addDecoder("audio.mpeg.decoder",
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, outBuffer) -> outBuffer.put(in)));
    }

    /**
     * The phone's three-button navigation bar, which Robolectric's display leaves out; its
     * SystemUi has no public door yet, so it is reached by reflection.
     */
    public static void showNavigationBar() throws Exception {
        // Throws if this Robolectric has no SystemUi class; run passes that on.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        java.lang.reflect.Method display = systemUi.getMethod("systemUiForDefaultDisplay");
        java.lang.reflect.Method behavior = systemUi.getMethod("setNavigationBarBehavior",
                Class.forName("org.robolectric.shadows.SystemUi$NavigationBarBehavior"));
        display.setAccessible(true);
        behavior.setAccessible(true);
        java.lang.reflect.Field threeButtons = systemUi.getField("THREE_BUTTON_NAVIGATION");
        threeButtons.setAccessible(true);
        // The methods are static, hence the null receiver.
        behavior.invoke(display.invoke(null), threeButtons.get(null));
    }

    /** A finger's touch on the centre of that view, reaching whatever lies on top of it there. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a 200×48 view at (20, 100) is touched at (120, 124).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time, a tap with no duration.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // Dispatched from the root, so whatever covers that point gets the touch, not
            // necessarily this view.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Services as the system keeps them: each one of the manifest is ready to bind from the start,
     * and is created when the app first starts or binds it.
     */
    @SuppressWarnings("unchecked")
    public void prepareServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(AppLauncher.PACKAGE, PackageManager.GET_SERVICES);
        // services is null when the manifest declares none.
        if (info.services == null) return;
        for (ServiceInfo serviceInfo : info.services) {
            // A service whose class is not in the build is skipped and gets no binder.
            if (!AppLauncher.exists(serviceInfo.name)) continue;
            ComponentName component = new ComponentName(AppLauncher.PACKAGE, serviceInfo.name);
            Intent intent = new Intent().setComponent(component);
            ServiceController<? extends Service> service =
                    Robolectric.buildService((Class<? extends Service>) Class.forName(serviceInfo.name), intent);
            // onBind runs on the instance before create, so bindService answers from the start.
            shadowOf(app).setComponentNameAndServiceForBindService(component, service.get().onBind(intent));
            services.put(component, service);
        }
    }

    /**
     * Creates each service the app started or bound, runs each start command, and destroys each
     * service that the app stopped once nothing is bound to it.
     */
    public void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Stop requests are drained every call and wait in stopped until no connection remains.
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) stopped.add(stop.getComponent());
        // Destruction waits until no connection is bound to any service at all.
        if (shadowOf(app).getBoundServiceConnections().isEmpty()) {
            for (ComponentName component : stopped) {
                if (created.remove(component)) {
                    System.out.println("[launcher] destroyed service " + component.getShortClassName());
                    services.get(component).destroy();
                }
            }
            // Cleared even for services that were never created, so a later start begins afresh.
            stopped.clear();
        } else {
            // While any binding exists, every prepared service is created, not only the bound
            // ones.
            for (ComponentName component : services.keySet()) create(component);
        }
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            // Every start gets flags 0 and start id 1; a component that was not prepared is
            // skipped.
            if (create(next.getComponent())) services.get(next.getComponent()).withIntent(next).startCommand(0, 1);
        }
    }

    private boolean create(ComponentName component) {
        ServiceController<? extends Service> service = services.get(component);
        // add is false for an already created service, so onCreate runs once until destroy.
        if (service != null && created.add(component)) {
            System.out.println("[launcher] created service " + component.getShortClassName());
            service.create();
        }
        return service != null;
    }

    /** The service's instance, once the app has started or bound it. */
    public Service service(Class<? extends Service> cls) {
        ComponentName component = new ComponentName(AppLauncher.PACKAGE, cls.getName());
        // Null before creation and after the service was destroyed.
        return created.contains(component) ? services.get(component).get() : null;
    }
}
