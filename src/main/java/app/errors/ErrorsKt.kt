/*
 * Throws IllegalStateException; returning Nothing lets it end any expression branch.
 */
package app.errors

/**
 * 예외 던지기
 */
fun fail(message: String): Nothing {
    throw IllegalStateException(message)
}
