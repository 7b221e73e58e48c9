/*
 * Stores a selector and two untyped objects so that a call with fixed arguments can be passed
 * around as a Runnable. run casts both objects to the types its branch needs and hands them to a
 * static method of ComponentRuntime or EventBus.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class f implements Runnable {
    public final int p;
    public final Object r;
    public final Object q;

    public f(int p, Object r, Object q) {
        this.p = p;
        this.r = r;
        this.q = q;
    }

    @Override
    public final void run() {
        // Dispatches to the task selected by the index
        int kind = p;
        Object first = r;
        Object second = q;
        switch (kind) {
            case 0:
                ComponentRuntime.b((OptionalProvider) first, (Provider) second);
                return;
            case 1:
                ComponentRuntime.d((LazySet) first, (Provider) second);
                return;
            // Every selector other than 0 or 1 lands here, so r must be a Map.Entry and q an
            // Event.
            default:
                EventBus.a((Map.Entry) first, (Event) second);
        }
    }
}
