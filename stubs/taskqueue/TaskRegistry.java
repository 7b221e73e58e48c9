// Stand-in for a closed Firebase internal (keeps the listeners of pending tasks): only the members this project uses.
package taskqueue;

import java.util.ArrayList;
import java.util.List;

import tasks.TaskListener;

public final class TaskRegistry {
    public final Object lock = new Object();
    public final List<TaskListener> listeners = new ArrayList<>();
}
