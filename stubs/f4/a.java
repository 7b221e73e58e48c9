// Stand-in for kotlin stdlib's internal BaseContinuationImpl: the base of compiled suspend blocks.
package f4;

import kotlin.coroutines.Continuation;

public abstract class a implements Continuation<Object> {
}
