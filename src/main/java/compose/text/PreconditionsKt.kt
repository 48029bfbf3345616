/*
 * Inline helpers that throw IllegalArgumentException, IllegalStateException or
 * IndexOutOfBoundsException with the given message; the Nothing-returning variants can end an
 * expression.
 */
package compose.text

// Helpers that throw the standard precondition exceptions.

internal inline fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)

internal inline fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

internal inline fun throwIllegalState(message: String): Unit = throw IllegalStateException(message)

internal inline fun illegalState(message: String): Nothing = throw IllegalStateException(message)

internal inline fun throwIndexOutOfBounds(message: String): Unit = throw IndexOutOfBoundsException(message)
