// Stand-in for a closed Google Analytics for Firebase internal (refreshes TCF data when its preferences change): only the members this project calls.
package measurement;

import android.content.SharedPreferences;

public final class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AnalyticsApi analytics;

    public TcfPreferenceListener(AnalyticsApi analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            analytics.refreshTcfData();
        }
    }
}
