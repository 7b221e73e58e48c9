// Stand-in for the closed data-transport SDK's mobile network subtype: only what this project uses.
package app.telemetry.model;

public enum MobileSubtype {


}
