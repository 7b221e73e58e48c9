// Stand-in for a closed Firebase internal (the component runtime's deferred provider hand-offs): only the members this project calls.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class ComponentRuntime {
    public static void b(OptionalProvider target, Provider provider) {
        target.set(provider);
    }

    public static void d(LazySet target, Provider provider) {
        target.add(provider);
    }
}
