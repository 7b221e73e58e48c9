/*
 * Unboxes an Integer to an int; a non-Integer throws ClassCastException and null throws
 * NullPointerException.
 */
package app.notification;

import java.util.function.ToIntFunction;

public final class IntegerUnboxer implements ToIntFunction {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return ((Integer) obj).intValue();
    }
}
