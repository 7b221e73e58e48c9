/*
 * Closed int range that is empty when its start exceeds its end; equality and hashing compare only
 * the endpoints, and every empty range equals every other.
 */
package app.range;

public final class IntRange extends IntProgression implements ClosedRange {
    /**
     * Shared empty range, 1..0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // The step is ignored, and any two empty ranges are equal, so 5..1 equals EMPTY.
        if (isEmpty()) {
            if (!((IntRange) obj).isEmpty()) {
                return false;
            }
        } else {
            IntRange intRange = (IntRange) obj;
            if (this.first != intRange.first || this.last != intRange.last) {
                return false;
            }
        }
        return true;
    }

    @Override // app.range.ClosedRange
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override // app.range.ClosedRange
    public final Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    @Override
    public final int hashCode() {
        // The constant -1 for every empty range matches equals; a non-empty range such as 2..5
        // gives 2*31+5 = 67.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
