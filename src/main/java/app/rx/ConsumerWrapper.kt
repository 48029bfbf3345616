package app.rx

import io.reactivex.functions.Consumer

/**
 * An Rx [Consumer] that hands each value to [target], a one-argument function. [kind] names the
 * call site (13: the review write image upload's doOnError).
 */
class ConsumerWrapper(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }
}
