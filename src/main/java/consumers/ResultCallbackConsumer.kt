package consumers

import io.reactivex.functions.Consumer

/** An RxJava Consumer over a Kotlin function ([kind] is the builder's case number): each result goes to [target]. */
class ResultCallbackConsumer(
    val kind: Int,
    private val target: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target(value)
    }
}
