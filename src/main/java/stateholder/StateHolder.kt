package stateholder

/**
 * A value that starts from [initialValue] and can be put back to it; LazyFactory kind 18 resets it.
 */
class StateHolder(private val initialValue: Any?) {

    /** The current value. */
    var value: Any? = initialValue

    /** Puts the value back to the one it started with. */
    fun reset() {
        value = initialValue
    }
}
