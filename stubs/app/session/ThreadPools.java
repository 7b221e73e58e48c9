// Stand-in for the Mobile Ads SDK's background executor: only the members this project calls.
package app.session;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Executor executor = Executors.newCachedThreadPool();

    private ThreadPools() {
    }
}
