// Stand-in for a closed Google Analytics for Firebase internal (its store of configs by app id, kept in memory here): only the members this project calls.
package app.analytics;

import com.google.android.play.core.appupdate.g_2;

import java.util.HashMap;
import java.util.Map;

public final class ConfigDatabase extends BaseComponent {
    public final Map configs = new HashMap();

    public ConfigDatabase(AppRuntime runtime) {
        super(runtime);
    }

    /** Returns the stored row (its q holds the config bytes), or null when none is stored. */
    public final synchronized g_2 queryConfig(String appId) {
        byte[] data = (byte[]) configs.get(appId);
        if (data == null) {
            return null;
        }
        g_2 row = new g_2(0);
        row.q = data;
        return row;
    }
}
