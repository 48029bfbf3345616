/*
 * Compares values in one of four ways chosen by mode: KParameter names, positions in
 * RequestConfiguration.c, SortKey keys, or the first IntArray element.
 */
package app.util2

import com.google.android.gms.ads.RequestConfiguration

import sorting.SortKey

import kotlin.reflect.KParameter

class KeyComparator(val mode: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (mode) {
            // compareValues orders null names first.
            0 -> {
                val parameter = a as KParameter
                val other = b as KParameter
                compareValues(parameter.name, other.name)
            }

            1 -> {
                val first = a as String?
                val second = b as String?
                val order = RequestConfiguration.c
                // A string missing from the list gets index -1, so it sorts before every listed
                // string.
                order.indexOf(first) - order.indexOf(second)
            }

            2 -> {
                val left = a as SortKey
                val right = b as SortKey
                compareValues(left.key, right.key)
            }

            else -> {
                val left = a as IntArray
                val right = b as IntArray
                left[0] - right[0]
            }
        }
    }
}
