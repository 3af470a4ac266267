/*
 * Casts both arguments to PriorityItem and orders them ascending by priority with Kotlin's
 * compareValues; other argument types throw ClassCastException.
 */
package app.lambda;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByPriorityComparator
        implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((PriorityItem) o1).priority, ((PriorityItem) o2).priority);
    }
}
