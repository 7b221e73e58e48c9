// Stand-in for kotlinx.coroutines' internal CompletedExceptionally: a coroutine state holding its failure.
package x4;

public class p_2 {
    public final Throwable a;
    /**
     * Plain field here; kotlinx.coroutines sets it atomically.
     */
    public boolean handled;

    public p_2(Throwable cause, boolean handled) {
        this.a = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + a + "]";
    }
}
