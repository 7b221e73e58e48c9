// Stand-in for a closed data-transport SDK internal (its event store): the type this project passes around.
package scheduling;

public interface EventStore {
}
