package consumers

import io.reactivex.functions.Consumer

/**
 * An RxJava Consumer over a Kotlin function: each value goes to [target]. [kind] is the builder's
 * case number.
 */
class LambdaConsumer(
    private val kind: Int,
    private val target: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target(value)
    }
}
