// Stand-in for a closed Google Play services internal (the connection of one API client: client q, key r, account accessor s, scopes t_2, manager u, connected p): only the members this project calls.
package com.android.billingclient.api;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.e0_2;
import com.google.android.gms.common.api.internal.h_2;

import java.util.Set;

public final class m0_2 {
    public Object q;
    public Object r;
    public Object s;
    public Set t_2;
    public Object u;
    public boolean p;

    /** Hands a failed connection to the state of its API. */
    public final void l(ConnectionResult result) {
        e0_2 state = u == null ? null : (e0_2) ((h_2) u).y.get(r);
        if (state != null) {
            state.m(result, null);
        }
    }

    // The same scrambled name also stands for kotlinx-serialization's internal SerializersModuleBuilder
    // registration (i_2.kt): contextual j, polymorphic i, default serializer f, default deserializer h.
    public final java.util.Map<Object, Object> registered = new java.util.HashMap<>();

    public void j(Object kClass, Object provider, boolean allowOverwrite) {
        register(java.util.Arrays.asList("contextual", kClass), provider, allowOverwrite);
    }

    public void i(Object baseClass, Object subClass, Object serializer, boolean allowOverwrite) {
        register(java.util.Arrays.asList("polymorphic", baseClass, subClass), serializer, allowOverwrite);
    }

    public void f(Object baseClass, Object provider, boolean allowOverwrite) {
        register(java.util.Arrays.asList("defaultSerializer", baseClass), provider, allowOverwrite);
    }

    public void h(Object baseClass, Object provider, boolean allowOverwrite) {
        register(java.util.Arrays.asList("defaultDeserializer", baseClass), provider, allowOverwrite);
    }

    private void register(Object key, Object value, boolean allowOverwrite) {
        // Registering the same value again throws here, while kotlinx-serialization accepts a
        // repeat of the identical serializer.
        if (!allowOverwrite && registered.containsKey(key)) {
            throw new IllegalArgumentException(key + " is already registered in this module");
        }
        registered.put(key, value);
    }
}
