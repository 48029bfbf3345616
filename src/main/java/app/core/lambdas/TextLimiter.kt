package app.core.lambdas

/**
 * Cuts a text to at most maxLength characters for places with a length limit (share titles);
 * a null text gives an empty string.
 */
object TextLimiter {
    fun limit(maxLength: Int, text: String?): String {
        val value = text.orEmpty()
        return if (value.length > maxLength) value.substring(0, maxLength) else value
    }
}
