/*
 * Wraps a stored object and an integer selector as a ComponentFactory, so one class can back
 * several factories. Each create call passes the object and the container to one of six static
 * targets, chosen by the selector.
 */
package com.google.firebase.components;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class a implements ComponentFactory {
    public final int a;
    public final Object b;

    public a(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Dispatches to the factory selected by the index
        switch (a) {
            case 0:
                return Component.c(b, container);
            case 1:
                return Component.e(b, container);
            case 2:
                return Component.d(b, container);
            case 3:
                return Component.b(b, container);
            case 4:
                return Component.a(b, container);
            default:
                // Every selector outside 0 to 4, negatives included, reaches this cast, so b must
                // then be a CrashlyticsRegistrar or a ClassCastException is thrown.
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) b, container);
        }
    }
}
