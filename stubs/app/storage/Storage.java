// Stand-in for a closed data-transport SDK internal (its event store): only what this project uses.
package app.storage;

public interface Storage {
}
