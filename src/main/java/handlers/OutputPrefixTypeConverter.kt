package handlers

import io.reactivex.functions.Consumer

/**
 * Rx consumer that hands each emitted value to [target] (TelriRoViewModel's EmpathyStatusChanged
 * subscription: kind 19 passes the event to app.home.dispatch.ResultDispatcher kind 7). [kind] is the
 * shrinker's id of the lambda; the one kind built does only this.
 */
class OutputPrefixTypeConverter(
    @JvmField val kind: Int,
    @JvmField val target: (Any?) -> Any?,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target(value)
    }
}
