package app.di;

import inject.InstanceProvider;

/**
 * Marker type that ScopedProvider accepts and memoizes.
 */
public interface Provider2 extends InstanceProvider {}
