// Stand-in for a closed Google Analytics for Firebase internal (an event interceptor handed in through the dynamite service): only the members this project calls.
package interceptors;

import android.os.Bundle;

import measurement.EventInterceptor;

public final class DynamiteEventInterceptor implements EventInterceptor {
    public final EventInterceptor target;

    public DynamiteEventInterceptor(EventInterceptor target) {
        this.target = target;
    }

    @Override
    public void interceptEvent(String origin, String name, Bundle params, long timestampMs) {
        target.interceptEvent(origin, name, params, timestampMs);
    }
}
