package app.functions

import app.util.Result2

/**
 * Hands a request's error to [target] as Result2.Failure (app.address2.AddressInputViewModel uses
 * it in doOnError of both address requests, its handlers then clear loading and show the error);
 * the counterpart of app.observers.ErrorCallback for the success. [kind] is the shrinker's id of
 * the lambda; the kinds seen do only this.
 */
class ResultFunction(
    val kind: Int,
    val target: (Result2<*>) -> Any?
) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        target(Result2.Failure<Nothing>(error as Throwable))
    }
}
