/*
 * Helpers that each throw IllegalArgumentException or IllegalStateException with the given
 * message.
 */
package app.util.failure

fun failIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun failIllegalState(message: String) {
    throw IllegalStateException(message)
}

/**
 * Declared Nothing? but always throws, never returning.
 */
inline fun failIllegalStateAsVoid(message: String): Nothing? {
    throw IllegalStateException(message)
}
