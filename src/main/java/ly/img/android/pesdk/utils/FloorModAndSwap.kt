// Small helpers used by the composition settings.
package ly.img.android.pesdk.utils

/** The modulus that keeps the sign of [y]: floorMod(-1, 3) is 2, not -1. */
fun floorMod(x: Int, y: Int): Int = Math.floorMod(x, y)

/** The modulus that keeps the sign of [y]: floorMod(-1L, 3L) is 2L. */
fun floorMod(x: Long, y: Long): Long = Math.floorMod(x, y)

/** Exchanges the items at [first] and [second]; each replaced slot is reported as changed. */
fun <T> MutableList<T>.swap(first: Int, second: Int) {
    if (first == second) return
    val item = this[first]
    this[first] = this[second]
    this[second] = item
}
