package wrappers

import io.reactivex.functions.Consumer

/**
 * An error Consumer that passes each Throwable on to another Consumer ([target]). [kind] is the
 * builder's case number.
 */
class ConsumerWrapper(
    private val kind: Int,
    private val target: Consumer<Any?>
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        target.accept(error)
    }
}
