/*
 * Runnable that defers a timestamped update to a service task. Kind 0 passes the timestamp to
 * ServiceTask.process. Kind 1 passes it to the update method of its session runtime's service task
 * and then clears the session's pendingTask.
 */
package app.analytics;

import java.util.Objects;

public final class DeferredAction implements Runnable {
   public final int kind;
    public final ResponseHolder target;
    public final long timestamp;

   public DeferredAction(ServiceTask task, long timestamp) {
      this.kind = 0;
      this.timestamp = timestamp;
      // A null task fails here with NullPointerException, before the action can be queued.
      Objects.requireNonNull(task);
      target = task;
   }

    public DeferredAction(SessionTask task, long timestamp) {
        this.kind = 1;
        this.timestamp = timestamp;
        Objects.requireNonNull(task);
        target = task;
    }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            ServiceTask service = (ServiceTask) target;
            service.process(timestamp);
            break;
         default:
            SessionTask session = (SessionTask) target;
             ServiceTask service2 = ((AppRuntime) session.runtime).serviceTask;
             AppRuntime.requireInitialized(service2);
             service2.update(timestamp);
             session.pendingTask = null;
      }

   }
}
