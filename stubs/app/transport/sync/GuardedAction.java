// Stand-in for a closed data-transport SDK internal (work run under the store's guard): only the member this project implements.
package app.transport.sync;

public interface GuardedAction {
    Object execute();
}
