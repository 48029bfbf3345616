// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

/**
 * Readable comparisons by compareTo: Is.value(a).lessOrEqual(b). Equality also uses compareTo,
 * so for BigDecimal 1.0 equals 1.00.
 */
class Is<T : Comparable<T>> private constructor(private val value: T) {
    fun equal(other: T): Boolean = value.compareTo(other) == 0
    fun notEqual(other: T): Boolean = value.compareTo(other) != 0
    fun less(other: T): Boolean = value < other
    fun lessOrEqual(other: T): Boolean = value <= other
    fun greater(other: T): Boolean = value > other
    fun greaterOrEqual(other: T): Boolean = value >= other

    companion object {
        @JvmStatic
        fun <T : Comparable<T>> value(value: T): Is<T> = Is(value)
    }
}
