// Number helpers of the photo editor.
package to

/** Rounding of float and double values to the nearest whole number (halves round up). */
object NumericUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)

    @JvmStatic
    fun roundToInt(value: Double): Int = Math.round(value).toInt()

    @JvmStatic
    fun roundToLong(value: Float): Long = Math.round(value.toDouble())

    @JvmStatic
    fun roundToLong(value: Double): Long = Math.round(value)
}
