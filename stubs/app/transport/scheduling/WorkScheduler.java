// Stand-in for a closed data-transport SDK internal (schedules the upload of one transport target): only the member this project calls.
package app.transport.scheduling;

import app.transport.context.TransportTarget;

public interface WorkScheduler {
    void schedule(TransportTarget target, int attempt, boolean force);
}
