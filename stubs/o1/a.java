// Stand-in for the Mobile Ads SDK's client executors: only the members this project calls.
package o1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newCachedThreadPool();

    private a() {
    }
}
