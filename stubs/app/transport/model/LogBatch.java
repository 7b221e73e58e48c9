// Stand-in for a closed data-transport SDK internal (a batch of events to upload): the type this project passes around.
package app.transport.model;

public final class LogBatch {
}
