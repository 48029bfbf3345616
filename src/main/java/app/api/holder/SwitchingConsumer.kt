package app.api.holder

import io.reactivex.functions.Consumer

/**
 * An RxJava Consumer that passes each value to the Kotlin function [target] (signup.flow.
 * SignUpPresenter gives it, with kind 27, the error handler of the sign-up request). [kind] is the
 * shrinker's id of the adapter; the one kind seen does only this.
 */
class SwitchingConsumer(
    val kind: Int,
    val target: (Any?) -> Any?,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        target(value)
    }
}
