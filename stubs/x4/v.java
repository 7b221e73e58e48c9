// Stand-in for kotlinx.coroutines' internal JobSupport helpers: the waiting-for-children marker and state unboxing.
package x4;

public final class v {
    /** Returned by a completion that must still wait for child jobs. */
    public static final Object e = new Object();

    private v() {
    }

    /** States are stored unboxed here, so the final state is the value itself. */
    public static Object v(Object state) {
        // Returned as is; kotlinx.coroutines unwraps boxed incomplete states.
        return state;
    }
}
