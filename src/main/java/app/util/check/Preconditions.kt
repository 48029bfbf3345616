/*
 * Throws argument or state exceptions carrying the given message.
 */
package app.util.check

/**
 * Helpers that throw validation exceptions.
 */
object Preconditions {
    /**
     * Returns Nothing, so the compiler treats code after a call as unreachable.
     */
    @JvmStatic
    fun failIllegalArgument(message: String): Nothing =
        throw IllegalArgumentException(message)

    @JvmStatic
    fun failIllegalState(message: String): Nothing =
        throw IllegalStateException(message)
}
