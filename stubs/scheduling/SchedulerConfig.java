// Stand-in for a closed data-transport SDK internal (its upload scheduling settings): only the member this project uses.
package scheduling;

public final class SchedulerConfig {
    public static final SchedulerConfig DEFAULT = new SchedulerConfig();
}
