/*
 * Supplies one value on demand, typed only as Object.
 */
package app.analytics;

public interface ValueSupplier {
   Object getValue();
}
