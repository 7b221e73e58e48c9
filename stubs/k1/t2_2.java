// Stand-in for the Mobile Ads SDK's settings manager (initialisation state, listeners, settings client): only the members this project calls.
package k1;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.zzbot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class t2_2 {
    private static t2_2 instance;

    public final Object a_2 = new Object();
    // Listeners waiting for the initialisation to finish.
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    // c: initialisation running; d: initialisation done.
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    // The settings client; exists once b(Context) ran.
    public Client f;
    public RequestConfiguration g = new RequestConfiguration.Builder().build();
    public long startMillis;

    public static synchronized t2_2 d() {
        if (instance == null) {
            instance = new t2_2();
        }
        return instance;
    }

    public final void b(Context context) {
        if (f == null) {
            f = new Client();
        }
    }

    // Runs the initialisation on the calling thread.
    public final void c() {
        startMillis = System.currentTimeMillis();
        f.zzk();
    }

    public final i1.c_2 e() {
        return () -> {
            Map<String, Object> statusMap = new HashMap<>();
            statusMap.put("com.google.android.gms.ads.MobileAds", new q2_2("Ready", (int) (System.currentTimeMillis() - startMillis)));
            return statusMap;
        };
    }

    public static final class Client {
        public boolean muted;
        public s2 initializationCallback;
        public zzbot adapterCreator;

        public void zzh(boolean muted) {
            this.muted = muted;
        }

        public void zzp(s2 callback) {
            initializationCallback = callback;
        }

        public void zzo(zzbot adapterCreator) {
            this.adapterCreator = adapterCreator;
        }

        // No adapters to start: the initialisation completes at once.
        public void zzk() {
            if (initializationCallback != null) {
                initializationCallback.zzb();
            }
        }
    }
}
