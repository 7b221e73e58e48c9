/*
 * Tests ScopedProvider.of. The wrapped provider must run only once, and its first result must come
 * back on every later get, including when that result is null. A get that recurses into the same
 * provider and ends with a different result must fail with IllegalStateException.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import javax.inject.Provider;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ScopedProviderTest {
    @Test
    public void memoizesTheFirstResultIncludingNull() {
        AtomicInteger calls = new AtomicInteger();
        // The counter inside the lambda makes a second run visible: a repeated call would return
        // "value2".
        Provider scoped = ScopedProvider.of(() -> "value" + calls.incrementAndGet());
        assertEquals("value1", scoped.get());
        assertEquals("value1", scoped.get());
        assertEquals(1, calls.get());

        AtomicInteger nullCalls = new AtomicInteger();
        Provider scopedNull = ScopedProvider.of(() -> {
            nullCalls.incrementAndGet();
            return null;
        });
        assertNull(scopedNull.get());
        assertNull(scopedNull.get());
        assertEquals(1, nullCalls.get());
    }

    @Test
    public void rejectsARecursiveCallReturningAnotherResult() {
        Provider[] self = new Provider[1];
        AtomicInteger depth = new AtomicInteger();
        // The lambda recurses through self[0].get() only at depth 1. The inner call returns
        // "inner" while the outer would return "outer:inner", and it is this mismatch that must be
        // rejected.
        self[0] = ScopedProvider.of(() -> depth.incrementAndGet() == 1 ? "outer:" + self[0].get() : "inner");
        try {
            self[0].get();
            fail("expected IllegalStateException");
        } catch (IllegalStateException expected) {
        }
    }
}
