// Stand-in for an OkHttp 5-only internal (the connection pool): holds what it is built with.
package t5;

import java.util.concurrent.TimeUnit;

public class s_2 {
    public final s5.d taskRunner;
    public final TimeUnit unit;
    public final f listener;
    public final p5.j_2 connectionFactory;

    public s_2(s5.d taskRunner, TimeUnit unit, f listener, p5.j_2 connectionFactory) {
        this.taskRunner = taskRunner;
        this.unit = unit;
        this.listener = listener;
        this.connectionFactory = connectionFactory;
    }
}
