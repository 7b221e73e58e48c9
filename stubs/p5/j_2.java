// Stand-in for an OkHttp 5-only internal (the connection factory settings): holds what it is built with.
package p5;

public class j_2 {
    public final s5.d taskRunner;
    public final int[] timeouts;
    public final boolean retryOnConnectionFailure;
    public final boolean fastFallback;
    public final t1.o_2 settings;

    public j_2(s5.d taskRunner, int a, int b, int c, int d, boolean retryOnConnectionFailure, boolean fastFallback, t1.o_2 settings) {
        this.taskRunner = taskRunner;
        this.timeouts = new int[] {a, b, c, d};
        this.retryOnConnectionFailure = retryOnConnectionFailure;
        this.fastFallback = fastFallback;
        this.settings = settings;
    }
}
