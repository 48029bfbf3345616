package app.util.check

import io.reactivex.functions.Consumer

/**
 * An Rx consumer that hands each value it gets to [target] (a one-argument function). [kind] names the place that
 * builds it: 4 is the refund account change request's error step (the throwable goes to the failure dispatcher,
 * api.container.TaggedCallback kind 17), 1 its success step (the answer goes to app.handler.ResultCallback kind 16).
 */
class Callback(val kind: Int, val target: Any) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
