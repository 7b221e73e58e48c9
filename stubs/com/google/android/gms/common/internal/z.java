// Stand-in for a closed Google Play services internal (argument and state checks): only the members this project calls.
package com.google.android.gms.common.internal;

public final class z {
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static String e(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void k(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static boolean l(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
