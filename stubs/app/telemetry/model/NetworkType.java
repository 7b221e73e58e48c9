// Stand-in for the closed data-transport SDK's network type: only what this project uses.
package app.telemetry.model;

public enum NetworkType {


}
