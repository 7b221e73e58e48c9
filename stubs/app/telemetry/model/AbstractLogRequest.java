// Stand-in for the closed data-transport SDK's abstract log-request model: only what this project uses.
package app.telemetry.model;

public abstract class AbstractLogRequest {
}
