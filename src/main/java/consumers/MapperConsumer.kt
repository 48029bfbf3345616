package consumers

import io.reactivex.functions.Consumer

/**
 * An RxJava error Consumer over a handler ([kind] is the builder's case number): each error goes to [target]. The
 * password campaign postponement uses it with ActionHandler kind 20 (status FAILURE and the error shown).
 */
class MapperConsumer(
    val kind: Int,
    private val target: (Any?) -> Any?
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        target(error)
    }
}
