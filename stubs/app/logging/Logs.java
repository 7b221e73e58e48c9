// Stand-in for a closed data-transport SDK internal (its logging helper, whose name keys the logger): only what this project uses.
package app.logging;

public final class Logs {
}
