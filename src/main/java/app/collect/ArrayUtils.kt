/*
 * Holds shared empty arrays and two binary searches over the sorted first size elements of an int
 * or long array. Each returns the match index or, when the value is absent, the bitwise complement
 * of its insertion point, so a negative result always means a miss.
 */
package app.collect

object ArrayUtils {
    @JvmField
    val EMPTY_OBJECTS = arrayOf<Any>()
    @JvmField
    val EMPTY_INTS = IntArray(0)
    @JvmField
    val EMPTY_LONGS = LongArray(0)
    fun binarySearch(size: Int, value: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // The infix ushr binds looser than +, so this is (lo + hi) ushr 1, which still halves
            // correctly if the sum overflows Int.
            val mid = lo + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid // value found
            }
        }
        // Example: searching 5 in [1, 4, 9] ends with lo = 2 and returns -3.
        return lo.inv() // value not present
    }

    fun binarySearch(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid // value found
            }
        }
        return lo.inv() // value not present
    }
}
