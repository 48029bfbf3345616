package consumers

import io.reactivex.functions.Consumer

/**
 * An RxJava Consumer over a handler ([kind] is the builder's case number): each value goes to [target]. The password
 * campaign postponement uses it as its subscribe step (ResultHandler kind 17: status LOADING).
 */
class HandlerConsumer(
    val kind: Int,
    private val target: (Any) -> Any
) : Consumer<Any> {
    override fun accept(value: Any) {
        target(value)
    }
}
