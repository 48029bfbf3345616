package js

/**
 * Wraps a value so observers can tell whether it has already been consumed through the handled
 * flag.
 */
class Event2<out T>(val content: T) {

    var handled = false

    /** The first call returns the content and marks it handled; later calls return null. */
    fun getContentIfNotHandled(): T? {
        if (handled) return null

        handled = true
        return content
    }
}
