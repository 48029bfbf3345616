package consumerwrap

import io.reactivex.functions.Consumer

/** Rx consumer that hands each value it gets to [target], a one-argument function; [kind] names the call site. */
class ConsumerWrapper(@JvmField val kind: Int, @JvmField val target: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        target(t)
    }
}
