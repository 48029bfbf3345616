/*
 * Orders boxed Long values numerically; a non-Long argument throws ClassCastException, and a null
 * throws when unboxed.
 */
package app.measurement;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return Long.compare((Long) o1, (Long) o2);
    }
}
