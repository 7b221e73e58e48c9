// Stand-in for the closed data-transport SDK's client-info model: only what this project uses.
package app.telemetry.model;

public abstract class ClientInfo {
}
