// Stand-in for kotlin stdlib's internal coroutine start helper: runs the block with its completion, unintercepted.
package a4;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class m_2 {
    private m_2() {
    }

    /** Returns the block's result, or COROUTINE_SUSPENDED when it suspended. */
    @SuppressWarnings("unchecked")
    public static Object L(Function2 block, Object receiver, Continuation completion) {
        return block.invoke(receiver, completion);
    }
}
