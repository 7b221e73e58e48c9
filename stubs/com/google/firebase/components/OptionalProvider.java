// Stand-in for a closed Firebase internal (a provider whose value may arrive later): only the members this project calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class OptionalProvider implements Provider {
    private volatile Provider delegate;

    @Override
    public final Object get() {
        Provider current = delegate;
        return current == null ? null : current.get();
    }

    public final void set(Provider provider) {
        if (delegate != null) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        delegate = provider;
    }
}
