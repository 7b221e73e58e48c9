// Stand-in for a closed Google Analytics for Firebase internal (whether consent-gated work waits for consent): only the members this project calls.
package measurement;

import app.analytics.AppRuntime;

public final class ConsentTracker {
    public final AppRuntime runtime;
    public boolean deferred;
    public int pending;

    public ConsentTracker(AppRuntime runtime) {
        this.runtime = runtime;
    }

    public final boolean isDeferred() {
        return deferred;
    }

    public final boolean hasPending() {
        return pending > 0;
    }
}
