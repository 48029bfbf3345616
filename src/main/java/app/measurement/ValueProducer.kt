package app.measurement

/**
 * Loads one flag's current value. FlagCache calls produce() off the main thread; an
 * IllegalStateException means the value is not available yet.
 */
interface ValueProducer<V> {
    fun produce(): V

    /** The point popup's "receive points" button was clicked. */
    class Loaded : app.result5.UiEvent()
}
