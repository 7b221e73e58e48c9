// Stand-in for kotlinx.coroutines' internal ScopeCoroutine: a coroutine without children that completes once.
package c5;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class r_2 implements Continuation<Object> {
    public final CoroutineContext context;
    public boolean completed;
    public Object state;

    public r_2(CoroutineContext context) {
        this.context = context != null ? context : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        J(result instanceof Result.Failure ? new x4.p_2(((Result.Failure) result).exception, false) : result);
    }

    /** Completes with the proposed state (a value or an x4.p_2 failure) and returns the final state. */
    public final Object J(Object proposedUpdate) {
        if (completed) {
            throw new IllegalStateException("Coroutine " + this + " is already complete, but is being completed with " + proposedUpdate);
        }
        completed = true;
        // Unlike kotlinx.coroutines' ScopeCoroutine, nothing resumes the caller's continuation
        // with this state.
        state = proposedUpdate;
        return proposedUpdate;
    }
}
