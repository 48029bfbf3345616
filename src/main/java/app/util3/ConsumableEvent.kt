package app.util3

class ConsumableEvent<T>(
    private val value: T
) {
    private var handled = false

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
