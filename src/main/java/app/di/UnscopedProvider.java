package app.di;

import inject.InstanceProvider;

/**
 * Marker type that ScopedProvider accepts and memoizes.
 */
public interface UnscopedProvider extends InstanceProvider {}
