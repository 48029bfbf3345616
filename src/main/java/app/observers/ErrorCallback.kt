package app.observers

import app.util.Result2

/**
 * Hands a value that arrived to [target] wrapped in Result2.Success (signup.flow.SignUpPresenter
 * uses it, with kind 22, for the sign-up response). [kind] is the shrinker's id of the lambda; the
 * one kind seen does only this.
 */
class ErrorCallback(
    val kind: Int,
    val target: (Result2<*>) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        target(Result2.Success(value))
    }
}
