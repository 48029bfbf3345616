package errorwrap

/**
 * Hands each value it is invoked with to [action], a one-argument function that handles both a
 * result and an error; [kind] names the call site.
 */
class ErrorWrapper(@JvmField val kind: Int, @JvmField val action: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = action(value)
}
