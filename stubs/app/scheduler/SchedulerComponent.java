// Stand-in for a closed data-transport SDK internal (the event scheduler's interface): only what this project uses.
package app.scheduler;

public interface SchedulerComponent {
}
