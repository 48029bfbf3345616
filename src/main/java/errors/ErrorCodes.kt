package errors

/**
 * Error codes that API responses carry as text. A code that is missing, not a number, or in the
 * 2xx success range is no error.
 */
object ErrorCodes {
    @JvmStatic
    fun parse(code: String): Int? {
        val value = code.trim().toIntOrNull() ?: return null
        return if (value in 200..299) null else value
    }
}
