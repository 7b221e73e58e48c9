// Stand-in for the closed Play Core app update factory: a holds the shared update component.
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class c_2 {
    public static i_2 a;

    /** A task that completes, with the list of tasks, once every task in the list has completed. */
    public static Task<List<Task>> n(List<Task> tasks) {
        TaskCompletionSource<List<Task>> all = new TaskCompletionSource<>();
        if (tasks.isEmpty()) {
            all.setResult(tasks);
        }
        AtomicInteger left = new AtomicInteger(tasks.size());
        for (Task task : tasks) {
            task.addOnCompleteListener(Runnable::run, done -> {
                if (left.decrementAndGet() == 0) {
                    all.setResult(tasks);
                }
            });
        }
        return all.getTask();
    }
}
