// Stand-in for a closed data-transport SDK internal (guards work on the event store): only what this project uses.
package app.events;

public interface Listener {
}
