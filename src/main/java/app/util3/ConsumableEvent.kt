package app.util3

class ConsumableEvent<T>(
    private val value: T
) {
    private var handled = false

    /** The value, whether handled or not; reading it does not mark the event handled. */
    val content: T get() = value

    /** Whether an observer has taken the value; an observer that reads [content] sets it by hand. */
    var hasBeenHandled: Boolean
        get() = handled
        set(value) {
            handled = value
        }

    /**
     * The first call returns the value and every later call returns null, so only one observer
     * acts on an event.
     */
    fun getContentIfNotHandled(): T? {
        if (handled) return null

        handled = true
        return value
    }
}
