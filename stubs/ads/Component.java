// Stand-in for a closed Google Analytics for Firebase internal (base of the components that hold the runtime), as the task code names it.
package ads;

import app.analytics.AppRuntime;
import app.analytics.BaseComponent;

public abstract class Component extends BaseComponent {
    public Component(AppRuntime runtime) {
        super(runtime);
    }
}
