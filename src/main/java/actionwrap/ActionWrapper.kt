package actionwrap

/**
 * Hands each value it is invoked with to [action], a one-argument function; [kind] names the call
 * site.
 */
class ActionWrapper(@JvmField val kind: Int, @JvmField val action: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = action(value)
}
