package app.cart.usecase

import app.util.Result2

/**
 * Error mapper of the use cases that report through a Result2 callback: hands the error to the
 * callback as Result2.Failure. kind tells which use case the shrinker merged it from (2: the SNS
 * sign-in lookup); every kind maps the same way.
 */
class ResponseMapper(
    val kind: Int,
    val callback: (Result2<Nothing>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(Result2.Failure(error))
    }
}
