package js

/**
 * Wraps a value so observers can tell whether it has already been consumed through the handled
 * flag.
 */
class Event2<out T>(val content: T) {

    var handled = false
}
