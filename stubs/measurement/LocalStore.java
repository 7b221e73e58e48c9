// Stand-in for a closed Google Analytics for Firebase internal (its local store of analytics data, kept in memory here): only the members this project calls.
package measurement;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppRuntime;
import app.analytics.InitializableComponent;

public final class LocalStore extends InitializableComponent {
    public final List records = new ArrayList();

    public LocalStore(AppRuntime runtime) {
        super(runtime);
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }

    public final synchronized void resetAnalyticsData() {
        records.clear();
    }
}
