// Stand-in for a closed data-transport SDK internal (why events were dropped): only the value this project uses.
package app.transport.metrics;

public enum DropReason {
    MESSAGE_TOO_OLD
}
