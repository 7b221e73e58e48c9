// Stand-in for a closed Google Analytics for Firebase internal (an interceptor of logged events): only the members this project calls.
package measurement;

import android.os.Bundle;

public interface EventInterceptor {
    void interceptEvent(String origin, String name, Bundle params, long timestampMs);
}
