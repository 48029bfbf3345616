package y8

import app.util3.orFalse

/**
 * Null-safe readings of a nullable flag: a missing value counts as false or as true.
 */
object BooleanExt {
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value.orFalse()

    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true
}
