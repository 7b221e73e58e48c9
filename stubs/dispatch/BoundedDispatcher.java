// Stand-in for kotlinx.coroutines' internal LimitedDispatcher: queued tasks run on its delegate.
package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BoundedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher delegate;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public BoundedDispatcher(CoroutineDispatcher delegate) {
        this.delegate = delegate;
    }

    public final Runnable nextTask() {
        return queue.poll();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        // Each dispatch posts another drainer to the delegate, so unlike LimitedDispatcher nothing
        // caps parallelism.
        delegate.dispatch(this, () -> {
            Runnable task;
            while ((task = nextTask()) != null) {
                task.run();
            }
        });
    }
}
