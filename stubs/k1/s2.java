// Stand-in for the Mobile Ads SDK's initialisation callback: marks the settings manager initialised and notifies its listeners.
package k1;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class s2 {
    public final t2_2 settingsManager;

    public s2(t2_2 settingsManager) {
        this.settingsManager = settingsManager;
    }

    public final void zzb() {
        t2_2 manager = settingsManager;
        List<OnInitializationCompleteListener> listeners;
        synchronized (manager.a_2) {
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
            manager.c = false;
            manager.d = true;
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(manager.e());
        }
    }
}
