// Stand-in for a closed Firebase internal (a set of provided values, filled as providers arrive): only the members this project calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LazySet implements Provider {
    private final Set providers = Collections.synchronizedSet(new LinkedHashSet());

    public final void add(Provider provider) {
        providers.add(provider);
    }

    @Override
    public final Object get() {
        Set values = new LinkedHashSet();
        synchronized (providers) {
            for (Object provider : providers) {
                values.add(((Provider) provider).get());
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
