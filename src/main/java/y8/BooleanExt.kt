package y8

/**
 * Null-safe readings of a nullable flag: a missing value counts as false or as true.
 */
object BooleanExt {
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true
}
