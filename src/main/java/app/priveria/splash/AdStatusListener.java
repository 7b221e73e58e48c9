/*
 * Receives the ads SDK's initialization result and logs one debug line per adapter with its
 * description and latency, skipping null entries. It then queues step 2 of SplashStepRunnable,
 * which requests the interstitial.
 */
package app.priveria.splash;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.priveria.core.SplashActivity;

import java.util.Map;
import java.util.Set;

public final class AdStatusListener implements OnInitializationCompleteListener {
    public final SplashActivity activity;

    public AdStatusListener(SplashActivity activity) {
        this.activity = activity;
    }

    public final void onInitializationComplete(i1.c_2 initializationStatus) {
        Map statusMap = initializationStatus.getAdapterStatusMap();

        for (String adapterClass : (Set<String>) statusMap.keySet()) {
            i1.b_2 adapterStatus = (i1.b_2) statusMap.get(adapterClass);

            if (adapterStatus != null) {
                Log.d("SplashActivity", String.format("Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, adapterStatus.getDescription(), Integer.valueOf(adapterStatus.getLatency())));
            }
        }

        // The interstitial step is posted rather than run here, so it runs on the UI thread
        // whatever thread delivered this callback.
        activity.runOnUiThread(new SplashStepRunnable(activity, 2));
    }
}
