package mappers

import io.reactivex.functions.Consumer

/**
 * An RxJava Consumer over a callback ([kind] is the builder's case number): each value goes to [target]. The
 * password campaign change uses it as its success step (DispatchingCallback kind 14: status SUCCESS).
 */
class CallbackAction(
    val kind: Int,
    private val target: (Any?) -> Any?
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        target(value)
    }
}
