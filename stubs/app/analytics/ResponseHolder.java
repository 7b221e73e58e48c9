// Stand-in for a closed Google Analytics for Firebase internal (a component a deferred action works on): only what this project uses.
package app.analytics;

public interface ResponseHolder {
}
