package app.range;

import java.util.Iterator;

/**
 * Integers from first to last by step; last is the final value reachable from first in whole
 * steps, so the iterator can find the end by equality.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        // A zero step would never advance, so the iterator would never reach last.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    private static int mod(int a, int b) {
        int m = a % b;
        // Java's % keeps the sign of the dividend, so mod(-1, 3) gives -1 + 3 = 2.
        return m >= 0 ? m : m + b;
    }

    // The distance is taken modulo the step, so it cannot overflow near Integer.MIN/MAX_VALUE.
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // For example, 1..9 by 3 gives 9 - mod(0 - 1, 3) = 9 - 2 = 7, so the values are 1, 4,
            // 7.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public boolean isEmpty() {
        // When start is already past end, lastElement returns end, so first lies beyond last.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
