package app.di;

import javax.inject.Provider;

/**
 * A {@link UnscopedProvider} decorator which implements the scoping semantics through memoization.
 */
public final class ScopedProvider implements Provider {

  public static final Object UNINITIALIZED = new Object();

  public volatile UnscopedProvider provider;

  public volatile Object instance;

  /**
   * Returns a scoped provider for the given provider.
   *
   * <p>The provider will be memoized.
   *
   * @param provider the underlying {@link UnscopedProvider} to scope
   */
  public static Provider of(UnscopedProvider provider) {
    // Passing an existing ScopedProvider through unchanged keeps it from being wrapped twice,
    // which would add a second memo layer and a second lock.
    if ((Object) provider instanceof ScopedProvider) {
      return provider;
    }
    ScopedProvider scopedProvider = new ScopedProvider();
    // The sentinel, not null, marks "not yet computed", so a provider that returns null is still
    // memoized.
    scopedProvider.instance = UNINITIALIZED;
    scopedProvider.provider = provider;
    return scopedProvider;
  }

  @Override
  public final Object get() {
    // Double-checked locking: the volatile read skips the lock once a value is cached, and the
    // second read under the lock stops two threads from both calling the provider.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // A recursive call to get() from inside provider.get() can already have stored an
          // instance; a different result from the outer call is rejected rather than silently
          // replaced.
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          /*
           * Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC.
           */
          provider = null;
        }
      }
    }
    return result;
  }
}
