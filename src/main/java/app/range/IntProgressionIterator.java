/*
 * Walks an int progression from first toward last in steps of step, which may be negative, and
 * yields last itself as the final value.
 */
package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public boolean hasNext;
    public final int last;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasNext = true;
        // Empty when the step points away from last, for example first 5, last 1, step 1; next is
        // then set to last, so the first nextInt call reaches the throw.
        if (step > 0 ? first > last : first < last) {
            hasNext = false;
        }
        this.hasNext = hasNext;
        this.next = hasNext ? first : last;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // kotlin.collections.IntIterator
    public final int nextInt() {
        int i = this.next;
        // The end is detected by equality, so last must equal first plus a whole number of steps;
        // for example 1 to 5 with step 2 yields 1, 3, 5.
        if (i != this.last) {
            this.next = this.step + i;
            return i;
        }
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        this.hasNext = false;
        return i;
    }
}
