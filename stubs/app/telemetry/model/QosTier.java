// Stand-in for the closed data-transport SDK's quality-of-service tier: only what this project uses.
package app.telemetry.model;

public enum QosTier {
    DEFAULT
}
