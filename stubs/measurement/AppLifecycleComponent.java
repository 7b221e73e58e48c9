// Stand-in for a closed Google Analytics for Firebase internal (the app lifecycle component): only the members this project calls.
package measurement;

import app.analytics.AppRuntime;
import app.analytics.InitializableComponent;

public final class AppLifecycleComponent extends InitializableComponent {
    public AppLifecycleComponent(AppRuntime runtime) {
        super(runtime);
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }
}
