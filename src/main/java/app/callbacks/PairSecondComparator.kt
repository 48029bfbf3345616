/*
 * Orders pairs by their Int second value ascending, ignoring the first.
 */
package app.callbacks

import java.util.Comparator

class PairSecondComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(o1: Pair<T, Int>, o2: Pair<T, Int>): Int {
        return compareValues(o1.second, o2.second)
    }
}
