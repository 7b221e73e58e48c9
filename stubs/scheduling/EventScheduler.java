// Stand-in for a closed data-transport SDK internal (its upload scheduler): only the constructor this project calls.
package scheduling;

import app.time.Clock;
import javax.inject.Provider;

public final class EventScheduler {
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final SchedulerConfig config;
    public final EventStore eventStore;
    public final Provider clientHealthProvider;

    public EventScheduler(Clock wallClock, Clock uptimeClock, SchedulerConfig config, EventStore eventStore, Provider clientHealthProvider) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.eventStore = eventStore;
        this.clientHealthProvider = clientHealthProvider;
    }
}
