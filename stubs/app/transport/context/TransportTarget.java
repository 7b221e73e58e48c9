// Stand-in for a closed data-transport SDK internal (a backend and priority that events go to): only the members this project uses.
package app.transport.context;

public final class TransportTarget {
    public final String backendName;
    public final int priority;
    public final String extras;

    public TransportTarget(String backendName, int priority, String extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
