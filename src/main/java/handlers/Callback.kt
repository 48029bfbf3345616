package handlers

/**
 * One-argument callback; the result is whatever the implementation produces.
 */
interface Callback {
    fun invoke(value: Any?): Any?
}
