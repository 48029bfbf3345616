/*
 * Adapts a two-argument function to a Comparator, truncating its numeric result to Int.
 */
package app.util2

import kotlin.Function2

class FunctionComparator(val function: Function2<Any?, Any?, Number>) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return function.invoke(a, b).toInt()
    }
}
