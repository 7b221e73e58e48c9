// Stand-in for a closed data-transport SDK internal (the client's health report): only the members this project uses.
package app.transport.metrics;

import java.util.List;

import app.common.DataBundle;

public final class HealthMetrics {
    public final Object window;
    public final List logSourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    /** Built from a filled bundle: first the window, second the per-source list, third the global metrics, fourth the namespace. */
    public HealthMetrics(DataBundle bundle) {
        this.window = bundle.first;
        this.logSourceMetrics = (List) bundle.second;
        this.globalMetrics = bundle.third;
        this.appNamespace = (String) bundle.fourth;
    }
}
