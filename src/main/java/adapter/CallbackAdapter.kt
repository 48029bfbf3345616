package adapter

import io.reactivex.functions.Consumer

/**
 * Rx consumer that hands each emitted value to [target] (TelriRoViewModel's FavoriteStatusChanged
 * subscription: kind 22 passes the event to ReviewActionHandler kind 20). [kind] is the shrinker's id
 * of the lambda; the one kind seen does only this.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: (Any?) -> Any?,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target(value)
    }
}
