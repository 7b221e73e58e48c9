/*
 * Marker subtype of javax.inject.Provider with no methods of its own, the type ScopedProvider.of
 * accepts for memoized wrapping.
 */
package app.di;

import javax.inject.Provider;

public interface UnscopedProvider extends Provider {}
