package dispatch

import io.reactivex.functions.Consumer

/**
 * Shared Rx consumer; [kind] selects which body runs with [target] for each emitted value.
 * Its one builder, app.artist4.ArtistProductViewModel.loadProducts, subscribes it (kind 21) to the
 * combined product load and passes the zipped result on to its result handler.
 */
class SubscriberCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // Hands the loaded value to the handler function (an app.observer.ActionHandler).
            21 -> (target as (Any?) -> Any?).invoke(value)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
