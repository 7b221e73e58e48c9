// Stand-in for a closed Firebase internal (a registered component; these factories hand back the value it was built from): only the members this project calls.
package com.google.firebase.components;

public final class Component {
    public static Object a(Object value, ComponentContainer container) {
        return value;
    }

    public static Object b(Object value, ComponentContainer container) {
        return value;
    }

    public static Object c(Object value, ComponentContainer container) {
        return value;
    }

    public static Object d(Object value, ComponentContainer container) {
        return value;
    }

    public static Object e(Object value, ComponentContainer container) {
        return value;
    }
}
