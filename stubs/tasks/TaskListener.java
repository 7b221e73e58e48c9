// Stand-in for a closed Firebase internal (a listener waiting on a task): the type this project passes around.
package tasks;

public interface TaskListener {
}
