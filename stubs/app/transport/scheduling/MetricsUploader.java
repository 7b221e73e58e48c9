// Stand-in for a closed data-transport SDK internal (uploads the client's health report): only the member this project uses.
package app.transport.scheduling;

import scheduling.EventStore;

public final class MetricsUploader {
    public final EventStore eventStore;

    public MetricsUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
