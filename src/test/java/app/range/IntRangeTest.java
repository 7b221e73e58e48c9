/*
 * Exercises IntRange and IntProgression through their Iterable form, which list() collects into a
 * List of boxed values. It also checks toString, hashCode, isEmpty, equality with IntRange.EMPTY,
 * and what the iterator does once exhausted.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRangeTest {
    private static List<Integer> list(Iterable<Integer> p) {
        List<Integer> out = new ArrayList<>();
        for (int i : p) {
            out.add(i);
        }
        return out;
    }

    @Test
    public void rangeIteratesBothBoundsAndPrints() {
        // Both bounds are inclusive, so 2 to 5 by 1 yields four values.
        IntRange r = new IntRange(2, 5, 1);
        assertEquals(List.of(2, 3, 4, 5), list(r));
        assertEquals("2..5", r.toString());
        assertEquals(67, r.hashCode());
    }

    @Test(expected = NoSuchElementException.class)
    public void emptyRangeYieldsNothing() {
        assertTrue(IntRange.EMPTY.isEmpty());
        // A start above the end must make a range equal to EMPTY.
        assertEquals(IntRange.EMPTY, new IntRange(5, 3, 1));
        IntProgressionIterator it = (IntProgressionIterator) new IntRange(5, 3, 1).iterator();
        assertFalse(it.hasNext());
        // nextInt on an exhausted iterator must throw NoSuchElementException, which the @Test
        // annotation expects; the assertions before it must pass first.
        it.nextInt();
    }

    @Test
    public void negativeStepCountsDownToTheLastReachableValue() {
        IntProgression p = new IntProgression(10, 1, -3);
        // From 10 in steps of -3 the values are 10, 7, 4, 1, so last is 1 and equals the end here.
        assertEquals(1, p.last);
        assertEquals(List.of(10, 7, 4, 1), list(p));
        // 5 is not reachable from 10 by -2, so the values stop at 6. Likewise 1 to 8 by 3 stops at
        // 7.
        assertEquals(List.of(10, 8, 6), list(new IntProgression(10, 5, -2)));
        // A negative step with the start below the end gives an empty progression.
        assertTrue(new IntProgression(1, 10, -1).isEmpty());
        assertEquals(List.of(1, 4, 7), list(new IntProgression(1, 8, 3)));
    }
}
