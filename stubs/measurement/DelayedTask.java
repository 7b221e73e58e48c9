// Stand-in for a closed Google Analytics for Firebase internal (a job run once after its delay, unless unscheduled): only the members this project calls.
package measurement;

public final class DelayedTask {
    public final Runnable action;
    public volatile long scheduledAt;

    public DelayedTask(Runnable action) {
        this.action = action;
    }

    public final void execute() {
        action.run();
    }
}
