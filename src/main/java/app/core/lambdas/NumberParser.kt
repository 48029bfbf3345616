package app.core.lambdas

/**
 * Numbers read from link parameters and texts: surrounding blanks are ignored, and a missing or
 * non-numeric text gives null instead of failing.
 */
object NumberParser {

    @JvmStatic
    fun parseLongOrNull(value: String?): Long? = value?.trim()?.toLongOrNull()

    @JvmStatic
    fun parseLong(value: String?): Long? = parseLongOrNull(value)

    @JvmStatic
    fun parseIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()
}
