/*
 * Exposes a range's start and inclusive end as Comparable values.
 */
package app.range;

public interface ClosedRange {
    Comparable getEndInclusive();

    Comparable getStart();
}
