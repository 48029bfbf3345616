package mappers

import app.logging2.AppLog
import app.util.Result2

/**
 * Error mapper of a request: the throwable is logged and passed on to [callback] as
 * Result2.Failure. ProductListFetcher uses kind 8.
 */
class CallbackFunction(
    val kind: Int,
    val callback: (Any?) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val error = value as Throwable
        AppLog.logError(error)
        callback(Result2.Failure<Any?>(error))
    }
}
