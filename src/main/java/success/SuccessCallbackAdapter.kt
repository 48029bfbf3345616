package success

/**
 * Hands a request's success value to [callback] (a one-argument function). [kind] is the
 * builder's case number.
 */
class SuccessCallbackAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback(value)
    }
}
